/*
 * deserialize parses with the static Gson, then fillDefaults walks the result depth first: lists
 * element by element, app classes field by field through their superclasses, anything else left
 * alone. Subclasses only fix T.
 */
package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the null adapters. Reads the JSON with a plain Gson, then gives every String field that
 * is null or absent the value "" and every such List field an empty list, in the object and in
 * the app's own objects it holds, list elements included. Absent numbers stay 0; a null own
 * object stays null.
 */
public class NullAdapter<T> implements JsonDeserializer<T> {

    /**
     * Kept apart from the context: where this adapter is registered for typeOfT,
     * context.deserialize would call it again without end. Nested values therefore skip other
     * registered adapters.
     */
    private static final Gson GSON = new Gson();
    /**
     * Only classes named with this prefix are walked, so String, boxed numbers and library types
     * are never changed.
     */
    private static final String APP_PACKAGE = "com.peldevo.mvpcleanarchitecture.";

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        T result = GSON.fromJson(json, typeOfT);
        fillDefaults(result);
        return result;
    }

    private static void fillDefaults(Object object) {
        if (object instanceof List) {
            for (Object element : (List<?>) object) {
                fillDefaults(element);
            }
            return;
        }
        if (object == null || !object.getClass().getName().startsWith(APP_PACKAGE)) {
            return;
        }
        // Stops at Object, so fields inherited from app superclasses are filled too.
        for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(object);
                    // The declared type decides: a null field typed Object or CharSequence stays
                    // null, and the list branch needs a List type that ArrayList fits, so a null
                    // LinkedList field stays null.
                    Class<?> fieldType = field.getType();
                    // Example: {"name":null} into a class with String name and List items gives
                    // name "" and items an empty ArrayList.
                    if (value == null && fieldType == String.class) {
                        field.set(object, "");
                    } else if (value == null && List.class.isAssignableFrom(fieldType) && fieldType.isAssignableFrom(ArrayList.class)) {
                        field.set(object, new ArrayList<>());
                    } else {
                        fillDefaults(value);
                    }
                } catch (IllegalAccessException e) {
                    throw new JsonParseException(e);
                }
            }
        }
    }
}

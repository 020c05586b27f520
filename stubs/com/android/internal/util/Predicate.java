// Stand-in for the framework interface com.android.internal.util.Predicate: Fresco 0.12 links
// against it (memory caches, AndroidPredicates), and the SDK 35 android-all jar no longer has it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}

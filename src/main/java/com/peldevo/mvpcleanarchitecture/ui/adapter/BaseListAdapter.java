/*
 * Keeps the item list and a separate list of selected items. clear empties both. clearCheckedList
 * empties only the selection. addAll and addItem append without touching the selection. Subclasses
 * supply getView and read rows with getItem.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the items and which of them are selected. getCount is the
 * item count. No method here notifies the list; callers call notifyDataSetChanged themselves.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Protected, so subclasses can read or replace it directly; getCount and getItem always read
     * this list.
     */
    protected List<T> list = new ArrayList<>();
    /**
     * Holds the items themselves, not positions, so a selection follows its item when the list
     * order changes.
     */
    private final List<T> checkedList = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row, not an item, and changes when the
        // list shifts.
        return position;
    }

    /**
     * Removes every item, and with them the selection.
     */
    public void clear() {
        list.clear();
        checkedList.clear();
    }

    public void addAll(List<T> items) {
        list.addAll(items);
    }

    public void addItem(T item) {
        list.add(item);
    }

    public boolean isSelected(int position) {
        // contains uses equals, so an equal item at another position also reads as selected.
        return checkedList.contains(getItem(position));
    }

    /**
     * Adds the item at position to the selection.
     */
    public void setSeclectItem(int position) {
        // Selecting an item that is already selected does nothing, so checkedList never holds the
        // same item twice.
        if (!isSelected(position)) {
            checkedList.add(getItem(position));
        }
    }

    public void clearCheckedList() {
        checkedList.clear();
    }

    /**
     * The selected items, in the order they were selected.
     */
    public List<T> getCheckedItemInfos() {
        // This is the live list, so a later clear or clearCheckedList also empties what the caller
        // holds.
        return checkedList;
    }
}

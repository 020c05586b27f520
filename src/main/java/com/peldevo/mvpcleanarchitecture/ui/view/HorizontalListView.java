/*
 * Shows every adapter item at once in one horizontal LinearLayout inside the scroll view, with no
 * view recycling. setAdapter registers one shared observer, and any change or invalidation
 * rebuilds the whole row through fillItems. Each built item gets its own click listener that
 * carries its position.
 */
package com.peldevo.mvpcleanarchitecture.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that scrolls sideways: one view per adapter item in a row, rebuilt whenever the adapter's
 * data changes. A tap on an item reaches the item click listener with no parent view.
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout itemsLayout;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * One instance for every adapter this view is given, so setAdapter can unregister it from the
     * old adapter before registering it with the new one.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        addView(itemsLayout);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        // The new adapter is dereferenced here and in fillItems, so it must not be null.
        adapter.registerDataSetObserver(dataSetObserver);
        fillItems();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void fillItems() {
        // Each rebuild drops the old views and passes null as convertView, so a five-item adapter
        // yields five new views on every change.
        itemsLayout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(position, null, itemsLayout);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The listener is read at click time, so one set after setAdapter still
                        // receives clicks on items that were already built.
                        onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
            itemsLayout.addView(item);
        }
    }
}

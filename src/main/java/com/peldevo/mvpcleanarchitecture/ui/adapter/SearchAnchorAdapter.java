/*
 * Turns each found anchor into a row with a round avatar loaded by Glide and a display name. The
 * shared item list and the selection come from BaseListAdapter. getView reuses recycled rows
 * through a ViewHolder kept in the row's tag, so the views are looked up only once per row.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.SearchAnchor;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One anchor found by a search per row, so a list position is an item position.
 */
public class SearchAnchorAdapter extends BaseListAdapter<SearchAnchor> {
    private Context context;

    public SearchAnchorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once. Recycled rows reuse the holder in their tag, so
        // the lookups are not repeated.
        if (convertView == null) {
            // Inflating with a null parent means the parent's layout parameters are not applied to
            // the row's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_user, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchAnchor info = getItem(position);
        // The default header shows while loading and on failure. Calling into on a recycled view
        // cancels its earlier request, so scrolling does not leave another anchor's avatar in the
        // row.
        Glide.with(context).load(info.getPic_url()).placeholder(R.mipmap.icon_default_header).error(R.mipmap.icon_default_header)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate().into(holder.avatarView);
        holder.nameView.setText(info.getShowName());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.avatar_view)
        CircleImageView avatarView;
        @Bind(R.id.name_view)
        TextView nameView;

        /**
         * Binding takes the row view as its source, so the lookups stay inside this row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

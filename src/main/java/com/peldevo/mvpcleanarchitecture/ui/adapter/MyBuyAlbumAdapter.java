/*
 * Shows purchased albums two per row in an adapter-backed list. getCount reports rows rather than
 * items, and getView maps each row to a pair of items. When a row is first inflated, both
 * thumbnails get a fixed portrait height derived from the screen width. Each visible thumbnail
 * loads its album image through Glide and forwards clicks to an optional OnAlbumInfoClick
 * listener.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.MyAlbumInfo;

public class MyBuyAlbumAdapter extends BaseListAdapter<MyAlbumInfo> {

    private Context context;
    private OnAlbumInfoClick onAlbumInfoClick;

    /**
     * The context is used both to inflate rows and to scope Glide loads.
     */
    public MyBuyAlbumAdapter(Context context) {
        this.context = context;
    }


    public void setOnAlbumInfoClick(OnAlbumInfoClick onAlbumInfoClick) {
        this.onAlbumInfoClick = onAlbumInfoClick;
    }

    @Override
    public int getCount() {
        // The row count is the item count halved and rounded up: 5 items give 3 rows.
        int count = super.getCount();
        return count % 2 > 0 ? (count / 2 + 1) : (count / 2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mybuy_album, null);
            // The height is computed only when a row is first inflated; recycled rows keep it.
            // Each thumbnail takes half of the screen width minus 40dp, and the height keeps a
            // 322:429 ratio. Example: 1080 px screen, 40dp = 120 px → width 480, height
            // 480/322*429 = 639 after truncation.
            int width = (ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 40)) / 2;
            final int height = (int) (width / 322f * 429);
            holder = new ViewHolder(convertView);
            ViewGroup.LayoutParams leftParam = holder.leftThmbView.getLayoutParams();
            ViewGroup.LayoutParams rightParam = holder.rightThmbView.getLayoutParams();
            leftParam.height = height;
            rightParam.height = height;
            holder.leftThmbView.setLayoutParams(leftParam);
            holder.rightThmbView.setLayoutParams(rightParam);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Row p shows items 2p and 2p+1. Example: row 2 shows items 4 and 5.
        final int leftPosition = position * 2;
        final int rightPosition = position * 2 + 1;
        final int count = super.getCount();

        // Equality occurs only on the last row of an odd item count. INVISIBLE rather than GONE
        // keeps the empty half's space, so the left thumbnail stays the same width. The else
        // branch undoes this on recycled rows.
        if (rightPosition == count) {
            holder.rightThmbView.setVisibility(View.INVISIBLE);
        } else {
            holder.rightThmbView.setVisibility(View.VISIBLE);
        }

        // When the right item is missing, its image and listener keep whatever the recycled row
        // last held. That half is invisible, so the stale content does not show.
        if (leftPosition < count) {
            final MyAlbumInfo info = getItem(leftPosition);
            // 图片加载
            Glide.with(context)
                 .load(info.getPic_url())
                 .placeholder(R.mipmap.icon_default_sequre)
                 .error(R.mipmap.icon_default_sequre)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .dontAnimate()
                 .into(holder.leftThmbView);

            // The listener is rebound on every bind so that it captures the item now at this
            // position.
            holder.leftThmbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAlbumInfoClick != null) {
                        onAlbumInfoClick.onInfoClick(info);
                    }
                }
            });
        }

        if (rightPosition < count) {
            final MyAlbumInfo info = getItem(rightPosition);
            // 图片加载
            Glide.with(context)
                 .load(info.getPic_url())
                 .placeholder(R.mipmap.icon_default_sequre)
                 .error(R.mipmap.icon_default_sequre)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .dontAnimate()
                 .into(holder.rightThmbView);

            holder.rightThmbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAlbumInfoClick != null) {
                        onAlbumInfoClick.onInfoClick(info);
                    }
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        /**
         * Both image views are bound from item_mybuy_album by ButterKnife in the constructor.
         */
        @Bind(R.id.left_thmb_view) ImageView leftThmbView;
        @Bind(R.id.right_thmb_view) ImageView rightThmbView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnAlbumInfoClick {
        void onInfoClick(MyAlbumInfo info);
    }
}

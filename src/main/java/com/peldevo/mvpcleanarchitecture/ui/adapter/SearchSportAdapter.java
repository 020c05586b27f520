/*
 * Lays out sport search results two per row, each row showing a left and a right cell with a
 * picture and a title. getCount turns the item count into a row count. getView binds the items at
 * twice the row position and the one after it, and hides the right cell when it has no item. Rows
 * are inflated once with their thumbnails sized from the screen width, and are reused through the
 * holder stored in the view tag. Cell taps reach the OnPhotoClick listener when one is set.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.SearchSportInfo;

public class SearchSportAdapter extends BaseListAdapter<SearchSportInfo> {
    private Context context;
    /**
     * Read at tap time, so it may be set or replaced after rows are bound. While it is null, taps
     * do nothing.
     */
    private OnPhotoClick onPhotoClick;

    public SearchSportAdapter(Context context) {
        this.context = context;
    }

    public void setOnPhotoClick(OnPhotoClick onPhotoClick) {
        this.onPhotoClick = onPhotoClick;
    }

    /**
     * Rows are half the items rounded up: 7 items give 3 + 1 = 4 rows, and 6 items give 3.
     */
    @Override
    public int getCount() {
        int count = super.getCount();
        if (count%2 > 0){
            return count/2+1;
        }else {
            return count/2;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_sport, null);
            holder = new ViewHolder(convertView);
            // Each thumbnail takes half the screen width with no padding, at a 5:3 aspect. On a
            // 1080 px screen the width is 540 and the height is 540 / 5.0 * 3 = 324 px, truncated
            // to int.
            int width = ScreenUtils.getScreenWidth(context)/2;
            int height = (int) (width/5.0f*3);
            ViewGroup.LayoutParams leftParam = holder.leftThmbView.getLayoutParams();
            ViewGroup.LayoutParams rightParam = holder.rightThmbView.getLayoutParams();
            leftParam.height = height;
            leftParam.width = width;
            rightParam.height = height;
            rightParam.width = width;
            holder.leftThmbView.setLayoutParams(leftParam);
            holder.rightThmbView.setLayoutParams(rightParam);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int leftPosition = position * 2;
        int rightPosition = position * 2 + 1;
        int count = super.getCount();
        // Only the last row of an odd item count has no right item; for row 3 of 7 items the index
        // is 7, which equals the count. INVISIBLE keeps the left cell at half width, and VISIBLE
        // resets a reused row.
        if (rightPosition == count) {
            holder.rightView.setVisibility(View.INVISIBLE);
        } else {
            holder.rightView.setVisibility(View.VISIBLE);
        }
        if (leftPosition < count) {
            final SearchSportInfo info = getItem(leftPosition);
            Glide.with(context)
                    .load(info.getActivityPic())
                    .placeholder(R.mipmap.icon_default_beauty)
                    .error(R.mipmap.icon_default_beauty)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.leftThmbView);
            holder.leftTitleView.setText(info.getTitle());
            // The listener is set on each bind, so a reused row's cell reports its current item.
            holder.leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhotoClick!=null){
                        onPhotoClick.onItemClick(info);
                    }
                }
            });
        }
        if (rightPosition < count) {
            final SearchSportInfo info = getItem(rightPosition);
            Glide.with(context)
                    .load(info.getActivityPic())
                    .placeholder(R.mipmap.icon_default_beauty)
                    .error(R.mipmap.icon_default_beauty)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.rightThmbView);
            holder.rightTitleView.setText(info.getTitle());
            holder.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhotoClick!=null){
                        onPhotoClick.onItemClick(info);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * View fields that ButterKnife fills from the row given to the constructor.
     */
    class ViewHolder {
        @Bind(R.id.left_thmb_view)
        ImageView leftThmbView;
        @Bind(R.id.left_title_view)
        TextView leftTitleView;
        @Bind(R.id.left_view)
        LinearLayout leftView;
        @Bind(R.id.right_thmb_view)
        ImageView rightThmbView;
        @Bind(R.id.right_title_view)
        TextView rightTitleView;
        @Bind(R.id.right_view)
        LinearLayout rightView;

        ViewHolder(View convertVie) {
            ButterKnife.bind(this, convertVie);
        }
    }

    public interface OnPhotoClick {
        void onItemClick(SearchSportInfo info);
    }
}

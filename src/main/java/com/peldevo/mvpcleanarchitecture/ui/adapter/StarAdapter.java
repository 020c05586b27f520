/*
 * Fills list rows from StarInfo items. getView inflates a row once, stores its holder in the row's
 * tag and reuses that holder when a row is recycled. It then sets the thumbnail, the texts and the
 * icon states from the item at that position. Taps on the star icon go to a listener set through
 * setOnLikeClick. The listener is read at each tap, so it may be null or replaced at any time.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.StarInfo;

/**
 * List adapter for StarInfo rows. Each row shows a square thumbnail, a title, a look count, a like
 * count and eye and star icons.
 */
public class StarAdapter extends BaseListAdapter<StarInfo> {

    public void setOnLikeClick(OnLikeClick onLikeClick) {
        OnLikeClick = onLikeClick;
    }

    /**
     * Optional like callback. When it is null, taps on the star icon do nothing.
     */
    private OnLikeClick OnLikeClick;

    public StarAdapter(Context context) {
        this.context = context;
    }

    private Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_beauty, null);
            holder = new ViewHolder(convertView);
            // Makes the thumbnail a square whose side is the screen width in pixels; a
            // 1080-pixel-wide screen gives a 1080 by 1080 image. This is done only on first
            // inflation, because recycled rows keep their layout params.
            int width = ScreenUtils.getScreenWidth(context);
            ViewGroup.LayoutParams para = holder.thmbView.getLayoutParams();
            para.height = width;
            para.width = width;
            holder.thmbView.setLayoutParams(para);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StarInfo info = getItem(position);
        // Shows the default image while loading and on failure, so a recycled row never shows the
        // previous item's picture.
        Glide.with(context)
                .load(info.getHome_pic())
                .placeholder(R.mipmap.icon_default_beauty)
                .error(R.mipmap.icon_default_beauty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.thmbView);
        holder.nameView.setText(info.getTitle());
        holder.lookView.setText(info.getLook_count());
        holder.starView.setText(info.getLike_count());
        // Any value other than "1" selects the normal icon. Both branches set an image, so a
        // recycled row never keeps the previous item's icon. The flag must not be null.
        if (info.getIs_look().equals("1")) {
            holder.isLookView.setImageResource(R.mipmap.ic_eye_pressed);
        } else {
            holder.isLookView.setImageResource(R.mipmap.ic_eye_normal);
        }
        if (info.getIs_like().equals("1")) {
            holder.isStarView.setImageResource(R.mipmap.ic_star_pressed);
        } else {
            holder.isStarView.setImageResource(R.mipmap.ic_star_normal);
        }
        // A fresh listener is set on every bind and captures this position's item, so the callback
        // receives the item now shown rather than the one the row first displayed.
        holder.isStarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnLikeClick != null) {
                    OnLikeClick.onClick(info);
                }
            }
        });
        return convertView;
    }

    public interface OnLikeClick {
        void onClick(StarInfo starInfo);
    }

    /**
     * Holds one row's widgets. ButterKnife.bind fills its fields from the row view, so the layout
     * must contain all six ids.
     */
    class ViewHolder {
        @Bind(R.id.thmb_view)
        ImageView thmbView;
        @Bind(R.id.name_view)
        TextView nameView;
        @Bind(R.id.is_star_view)
        ImageView isStarView;
        @Bind(R.id.star_view)
        TextView starView;
        @Bind(R.id.is_look_view)
        ImageView isLookView;
        @Bind(R.id.look_view)
        TextView lookView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

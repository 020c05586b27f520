/*
 * Shows BeautifyInfo items as list rows. Each row has a square thumbnail loaded with Glide, a
 * title, view and like counts, and two icons that mark whether the item was viewed or liked.
 * getView inflates item_beauty only when there is no view to recycle and keeps the bound
 * ViewHolder in the view's tag. It refills every field on each call, so a reused row shows nothing
 * of its previous item.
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
import com.peldevo.mvpcleanarchitecture.ui.entry.BeautifyInfo;

public class BeautyAdapter extends BaseListAdapter<BeautifyInfo> {

    /**
     * Used to inflate rows, read the screen width and scope Glide loads.
     */
    private Context context;

    public BeautyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_beauty, null);
            holder = new ViewHolder(convertView);
            // Makes the thumbnail square at full screen width, so a 1080 px wide screen gives a
            // 1080 × 1080 image area. This is set only on a fresh view, because recycled views
            // already carry these params.
            int width = ScreenUtils.getScreenWidth(context);
            ViewGroup.LayoutParams para = holder.thmbView.getLayoutParams();
            para.height = width;
            para.width = width;
            holder.thmbView.setLayoutParams(para);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BeautifyInfo info = getItem(position);
        // The same drawable stands for both loading and failure. dontAnimate drops Glide's fade,
        // so a recycled view swaps images at once.
        Glide.with(context).load(info.getHome_pic()).placeholder(R.mipmap.icon_default_sequre).error(R.mipmap.icon_default_sequre)
                .diskCacheStrategy( DiskCacheStrategy.ALL).dontAnimate().into(holder.thmbView);
        holder.nameView.setText(info.getTitle());
        holder.lookView.setText(info.getLook_count());
        holder.starView.setText(info.getLike_count());

        // Only the exact string "1" shows the pressed icon, and any other value shows the normal
        // one. getIs_look must not return null here.
        if (info.getIs_look().equals("1")) {
            holder.isLookView.setImageResource(R.mipmap.ic_eye_pressed);
        } else {
            holder.isLookView.setImageResource(R.mipmap.ic_eye_normal);
        }
        // Follows the same rule as the viewed icon: "1" shows the pressed star, and getIs_like
        // must not be null.
        if (info.getIs_like().equals("1")) {
            holder.isStarView.setImageResource(R.mipmap.ic_star_pressed);
        } else {
            holder.isStarView.setImageResource(R.mipmap.ic_star_normal);
        }

        return convertView;
    }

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

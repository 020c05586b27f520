/*
 * Lists sport items one per row with a full-width picture, view and like counts, and icons whose
 * state comes from the item's flags. Rows are inflated once, sized to the screen, and reused
 * through the holder in the view tag. A tap on the like icon goes to the OnLikeClick listener when
 * one is set.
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
import com.peldevo.mvpcleanarchitecture.ui.entry.SportInfo;

public class SportAdapter extends BaseListAdapter<SportInfo> {
    private Context context;
    /**
     * Looked up when the like icon is tapped, so it may be set after rows are bound.
     */
    private OnLikeClick onLikeClick;

    public void setOnLikeClick(OnLikeClick onLikeClick) {
        this.onLikeClick = onLikeClick;
    }

    public SportAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_beauty, null);
            holder = new ViewHolder(convertView);
            // The thumbnail spans the screen width at a 5:3 aspect; a 1080 px screen gives a
            // height of 1080 / 5.0 * 3 = 648 px.
            int width = ScreenUtils.getScreenWidth(context);
            ViewGroup.LayoutParams para = holder.thmbView.getLayoutParams();
            para.height = (int) (width / 5.0f * 3);
            para.width = width;
            holder.thmbView.setLayoutParams(para);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SportInfo info = getItem(position);
        Glide.with(context)
                .load(info.getActivityPic())
                .placeholder(R.mipmap.icon_default_beauty)
                .error(R.mipmap.icon_default_beauty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.thmbView);
        // The name view is hidden on every bind, whatever the item holds.
        holder.nameView.setVisibility(View.GONE);
        holder.lookView.setText(info.getLook_count());
        holder.starView.setText(info.getLike_count());
        // Only the exact string "1" counts as seen or liked, and any other value shows the normal
        // icon. Each branch sets the icon, so a reused row does not keep the old state.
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
        // Only the like icon is clickable here. Its listener is replaced on each bind, so it
        // reports the row's current item.
        holder.isStarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeClick != null) {
                    onLikeClick.onClick(info);
                }
            }
        });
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

        ViewHolder(View convertVie) {
            ButterKnife.bind(this, convertVie);
        }
    }
    public interface OnLikeClick{
        void onClick(SportInfo info);
    }
}

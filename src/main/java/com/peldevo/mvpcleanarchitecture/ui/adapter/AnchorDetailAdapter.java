/*
 * Shows one AnchorDetailInfo per list position, in two layouts chosen by the item's type. Type "1"
 * shows a fixed label, hides the counter block and sizes the thumbnail as a 4:5.4 portrait. Any
 * other type shows a square thumbnail, a second fixed label, look and like counts, and icons whose
 * pressed or normal state follows the item's flags. Avatar, picture, name, introduction and a
 * thumbnail click listener are set on every bind, whatever the type.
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
import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.AnchorDetailInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnchorDetailAdapter extends BaseListAdapter<AnchorDetailInfo> {
    private Context context;

    /**
     * Optional. The thumbnail click handler checks for null, so taps are ignored until
     * setOnInfoClick is called.
     */
    private OnInfoClick onInfoClick;

    public void setOnInfoClick(OnInfoClick onInfoClick) {
        this.onInfoClick = onInfoClick;
    }

    public AnchorDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Unlike the album adapters, nothing is sized at inflation. The thumbnail size depends on
        // each item's type, so it is set on every bind instead.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_anchor_detail, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final AnchorDetailInfo anchorDetailInfo = getItem(position);
        viewHolder.nameView.setText(anchorDetailInfo.getName());
        // The avatar and the main picture each have their own placeholder, which is also used when
        // the load fails.
        Glide.with(context).load(anchorDetailInfo.getAvatar())
                .placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(viewHolder.userPhoto);

        Glide.with(context).load(anchorDetailInfo.getPicPath())
                .placeholder(R.mipmap.icon_default_self)
                .error(R.mipmap.icon_default_self)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(viewHolder.thumView);

        // The type is compared as the string "1". Any other value, including a different number,
        // takes the square layout branch.
        if (anchorDetailInfo.getType().equals("1")) {
            viewHolder.typeNameView.setText("\u98ce\u9761\u5c16\u8d27 \u9b45\u2f12\u4e4b\u9009");
            // Both branches set caView's visibility, so a recycled view switching type never keeps
            // the previous item's state.
            viewHolder.caView.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = viewHolder.thumView.getLayoutParams();
            // Width is the screen less 113dp and height is width × 5.4/4. For example, a 1080px
            // screen at density 3 gives 1080 - 339 = 741px wide and (int) 1000.35 = 1000px tall.
            int w = ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 113);
            int h = (int) (((float) w) / 4 * 5.4f);
            layoutParams.height = h;
            layoutParams.width = w;
            viewHolder.thumView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = viewHolder.thumView.getLayoutParams();
            // The same width is used for both sides, making a square, for example 741×741px on the
            // screen above. It is reset here because a recycled view may still carry a portrait
            // size.
            int h = ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 113);
            layoutParams.height = h;
            layoutParams.width = h;
            viewHolder.thumView.setLayoutParams(layoutParams);
            viewHolder.typeNameView.setText("氧气美女 专辑");
            viewHolder.caView.setVisibility(View.VISIBLE);
            viewHolder.lookView.setText(anchorDetailInfo.getLook_count());
            viewHolder.starView.setText(anchorDetailInfo.getLike_count());
            // An is_look value of "1" selects the pressed eye icon, and anything else the normal
            // one. is_like picks the star icon the same way below.
            if (anchorDetailInfo.getIs_look().equals("1"))
                viewHolder.isLookView.setImageResource(R.mipmap.ic_eye_pressed);
            else
                viewHolder.isLookView.setImageResource(R.mipmap.ic_eye_normal);

            if (anchorDetailInfo.getIs_like().equals("1"))
                viewHolder.isStarView.setImageResource(R.mipmap.ic_star_pressed);
            else
                viewHolder.isStarView.setImageResource(R.mipmap.ic_star_normal);

        }

        // Replaced on every bind, so the listener always passes the item at this position, not an
        // earlier one.
        viewHolder.thumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onInfoClick)
                    onInfoClick.onClick(anchorDetailInfo);
            }
        });
        viewHolder.introductView.setText(anchorDetailInfo.getIntroduce());

        return view;
    }

    /**
     * Filled by ButterKnife in the constructor. getView reads it from the view's tag when a view
     * is reused.
     */
    class ViewHolder {
        @Bind(R.id.user_photo)
        CircleImageView userPhoto;
        @Bind(R.id.name_view)
        TextView nameView;
        @Bind(R.id.type_name_view)
        TextView typeNameView;
        @Bind(R.id.thum_view)
        ImageView thumView;
        @Bind(R.id.is_star_view)
        ImageView isStarView;
        @Bind(R.id.star_view)
        TextView starView;
        @Bind(R.id.is_look_view)
        ImageView isLookView;
        @Bind(R.id.look_view)
        TextView lookView;
        @Bind(R.id.ca_view)
        LinearLayout caView;
        @Bind(R.id.introduce_view)
        TextView introductView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Called with the item whose thumbnail was tapped.
     */
    public interface OnInfoClick {
        public void onClick(AnchorDetailInfo anchorDetailInfo);
    }

}

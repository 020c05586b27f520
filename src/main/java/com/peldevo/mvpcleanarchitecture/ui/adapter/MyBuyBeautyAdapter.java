/*
 * Lists purchased photos as pairs of square cells with a name under each image. getCount reports
 * half the item count rounded up, and getView maps row p to items 2p and 2p+1. Thumbnail heights
 * are set once per inflated row from the screen width. Clicking either cell's container passes its
 * BuyPhotoInfo to an optional OnPhotoInfoClick listener set by the caller.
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
import com.peldevo.mvpcleanarchitecture.ui.entry.BuyPhotoInfo;

public class MyBuyBeautyAdapter extends BaseListAdapter<BuyPhotoInfo> {

    private Context context;
    private OnPhotoInfoClick onPhotoInfoClick;

    public MyBuyBeautyAdapter(Context context) {
        this.context = context;
    }

    public void setOnPhotoInfoClick(OnPhotoInfoClick onPhotoInfoClick) {
        this.onPhotoInfoClick = onPhotoInfoClick;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // The count is reported in rows: 7 items give 3 + 1 = 4 rows, and 0 items give 0 rows.
        return count % 2 > 0 ? count / 2 + 1 : count / 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mybuy_beauty, null);
            // The height equals the half-width, screen width minus 5dp divided by two, which makes
            // square thumbnails. It is set only when a row is first inflated.
            int width = (ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 5)) / 2;
            holder = new ViewHolder(convertView);
            ViewGroup.LayoutParams leftParam = holder.leftThmbView.getLayoutParams();
            ViewGroup.LayoutParams rightParam = holder.rightThmbView.getLayoutParams();
            leftParam.height = width;
            rightParam.height = width;
            holder.leftThmbView.setLayoutParams(leftParam);
            holder.rightThmbView.setLayoutParams(rightParam);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final int leftPosition = position * 2;
        final int rightPosition = position * 2 + 1;
        final int count = super.getCount();

        // Here the whole right container is hidden, image and name together, when an odd count
        // leaves the last row's right slot empty. Setting VISIBLE otherwise restores containers on
        // recycled rows.
        if (rightPosition == count) {
            holder.rightView.setVisibility(View.INVISIBLE);
        } else {
            holder.rightView.setVisibility(View.VISIBLE);
        }

        if (leftPosition < count) {
            final BuyPhotoInfo info = getItem(leftPosition);
            // 图片加载
            Glide.with(context)
                 .load(info.getPic_url())
                 .placeholder(R.mipmap.icon_default_sequre)
                 .error(R.mipmap.icon_default_sequre)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .dontAnimate()
                 .into(holder.leftThmbView);

            // The name is written on every bind, so recycled rows never show a previous item's
            // name for a filled slot.
            holder.leftNameView.setText(info.getPhotoName());

            // The click target is the container, so a tap on the image or on the name both report
            // the item.
            holder.leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhotoInfoClick != null) {
                        onPhotoInfoClick.onInfoClick(info);
                    }
                }
            });
        }

        if (rightPosition < count) {
            final BuyPhotoInfo info = getItem(rightPosition);
            // 图片加载
            Glide.with(context)
                 .load(info.getPic_url())
                 .placeholder(R.mipmap.icon_default_sequre)
                 .error(R.mipmap.icon_default_sequre)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .dontAnimate()
                 .into(holder.rightThmbView);

            holder.rightNameView.setText(info.getPhotoName());

            // The listener is set only when a right item exists. An invisible right cell keeps its
            // previous listener, but an invisible view does not receive taps.
            holder.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhotoInfoClick != null) {
                        onPhotoInfoClick.onInfoClick(info);
                    }
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        /**
         * These fields are filled by ButterKnife from item_mybuy_beauty in the constructor.
         */
        @Bind(R.id.left_view) LinearLayout leftView;
        @Bind(R.id.left_thmb_view) ImageView leftThmbView;
        @Bind(R.id.left_name_view) TextView  leftNameView;
        @Bind(R.id.right_view) LinearLayout  rightView;
        @Bind(R.id.right_thmb_view) ImageView rightThmbView;
        @Bind(R.id.right_name_view) TextView  rightNameView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPhotoInfoClick {
        void onInfoClick(BuyPhotoInfo info);
    }
}

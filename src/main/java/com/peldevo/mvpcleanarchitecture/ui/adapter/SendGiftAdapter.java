/*
 * Shows gift items one per row with a picture, a name and a price. A count badge appears only on a
 * position that the base adapter reports as selected. Each row view is inflated once and reused
 * through the holder in its tag.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.GetGiftBean;

/**
 * 针对礼物的适配器
 */
public class SendGiftAdapter extends BaseListAdapter<GetGiftBean> {
    private Context context;

    public SendGiftAdapter(Context context){
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_send_gift,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetGiftBean giftBean = getItem(position);
        // The image is loaded with all variants cached on disk and with no animation.
        Glide.with(context).load(giftBean.getPic()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.picThumView);
        holder.nameView.setText(giftBean.getGiftName());
        // The price is followed by a fixed unit label, with no separator between them.
        holder.moneyTextView.setText(giftBean.getPrice()+"贝壳");
        // Every bind sets the badge's visibility, so a reused row never keeps another gift's
        // badge. A selected gift with count 3 shows "X3"; other gifts hide the badge with GONE, so
        // it takes no space.
        if (isSelected(position)){
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText("X"+giftBean.getCount());
        }else {
            holder.countView.setVisibility(View.GONE);
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.pic_thum_view)
        ImageView picThumView;
        @Bind(R.id.name_view)
        TextView nameView;
        @Bind(R.id.money_text_view)
        TextView moneyTextView;
        @Bind(R.id.count_view)
        TextView countView;
        ViewHolder(View convertVie){
            ButterKnife.bind(this, convertVie);
        }
    }
}

/*
 * Fills list rows from VideoInfo items, each row showing only the item's picture. getView inflates
 * and sizes a row once and keeps its holder in the view's tag for reuse. For the current position
 * it then has Glide load the picture URL into the image, with a default image while loading and on
 * error.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.VideoInfo;

public class VideoAdapter extends BaseListAdapter<VideoInfo> {


    public VideoAdapter(Context con) {
        context = con;
    }

    private Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New rows are inflated and sized here; recycled rows reuse the holder and the sizing
        // already applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video, null);
            holder = new ViewHolder(convertView);
            int width = ScreenUtils.getScreenWidth(context);
            ViewGroup.LayoutParams para = holder.imgeView.getLayoutParams();
            // Height is three fifths of the screen width, giving a 5:3 frame; a 1080-pixel screen
            // gives 1080 / 5 * 3 = 648. Float division keeps the remainder of width / 5 until the
            // final cast truncates.
            para.height = (int) (width / 5f * 3f);
            para.width = width;
            holder.imgeView.setLayoutParams(para);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoInfo info = getItem(position);
        Glide.with(context)
                .load(info.getPic_url())
                .placeholder(R.mipmap.icon_default_beauty)
                .error(R.mipmap.icon_default_beauty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.imgeView);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.imge_view)
        ImageView imgeView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows one NewAlbumInfo per list position, a thumbnail loaded with Glide and the anchor name. The
 * thumbnail width is set to a third of the screen less 40dp when a view is first inflated.
 * Recycled views reuse that width through the holder stored as their tag.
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
import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.NewAlbumInfo;

/**
 * Has no getCount of its own, so positions map one-to-one onto BaseListAdapter's items.
 */
public class AlbumTopAdapter extends BaseListAdapter<NewAlbumInfo> {
    private Context context;

    public AlbumTopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_top_album, null);
            viewHolder = new ViewHolder(view);
            // For example, a 1080px screen at density 3 gives (1080 - 120) / 3 = 320px. Only the
            // width is changed, and the height stays as the layout defines it.
            int w = (ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 40)) / 3;

            ViewGroup.LayoutParams layoutParams = viewHolder.thmbView.getLayoutParams();
            layoutParams.width = w;
            viewHolder.thmbView.setLayoutParams(layoutParams);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();


        // Glide and setText run on every bind, so a recycled view always shows the item at its
        // current position.
        final NewAlbumInfo newAlbumInfo = getItem(position);

        Glide.with(context).load(newAlbumInfo.getAlbum_pic())
                .placeholder(R.mipmap.icon_default_new_album)
                .error(R.mipmap.icon_default_new_album)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(viewHolder.thmbView);
        viewHolder.nameView.setText(newAlbumInfo.getAnchor_name());

        return view;
    }

    /**
     * Holds the two views found in the item layout, so getView skips the lookups on reuse.
     */
    class ViewHolder {
        @Bind(R.id.thmb_view)
        ImageView thmbView;
        @Bind(R.id.name_view)
        TextView nameView;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

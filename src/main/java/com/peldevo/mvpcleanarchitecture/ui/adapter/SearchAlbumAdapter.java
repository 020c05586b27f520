/*
 * Shows one SearchAlbumInfo per list row, loading its hot image into a square thumbnail as wide as
 * the screen and its name into a text view. Unlike the paired adapters, it keeps the inherited
 * getCount, so list position and item index are the same. Row views are inflated once and reused
 * through a ViewHolder tag.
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
import com.peldevo.mvpcleanarchitecture.ui.entry.SearchAlbumInfo;

public class SearchAlbumAdapter extends BaseListAdapter<SearchAlbumInfo>{
    private Context context;
    public SearchAlbumAdapter(Context context){
        this.context = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(null==convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_album,null);
            holder = new ViewHolder(convertView);
            // Sizing happens only on inflation. A 1080px-wide screen gives a 1080 x 1080
            // thumbnail, and reused rows keep that size.
            int w = ScreenUtils.getScreenWidth(context);
            ViewGroup.LayoutParams para = holder.thmbView.getLayoutParams();
            para.height = w;
            para.width = w;
            holder.thmbView.setLayoutParams(para);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every call reloads the image and resets the name, so a reused row never shows the
        // previous item's content.
        SearchAlbumInfo info = getItem(position);
        Glide.with(context).load(info.getHotUrl()).placeholder(R.mipmap.icon_default_sequre).error(R.mipmap.icon_default_sequre)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().into(holder.thmbView);
            holder.nameView.setText(info.getName());

        return convertView;
    }

    class ViewHolder{
    @Bind(R.id.thmb_view)
    ImageView thmbView;
    @Bind(R.id.name_view)
    TextView nameView;
        ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
}

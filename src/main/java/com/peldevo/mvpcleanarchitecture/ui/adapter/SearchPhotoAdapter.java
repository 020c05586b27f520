/*
 * Shows search album results two per row, with a left and a right cell in each list row. getCount
 * reports half the item count rounded up, and getView maps a row position to the item at twice
 * that index and the one after it. Each row is inflated once, with its square thumbnails sized
 * from the screen width, and is reused through the holder kept in the view tag. A tap on a cell
 * goes to the registered OnPhotoClick listener, if any, with that cell's album item.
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
import com.peldevo.mvpcleanarchitecture.ui.entry.SearchAlbumInfo;

public class SearchPhotoAdapter extends BaseListAdapter<SearchAlbumInfo>{
    private Context context;
    /**
     * This is checked when a cell is tapped, not when it is bound, so a listener set after rows
     * are shown still receives their clicks.
     */
    private SearchPhotoAdapter.OnPhotoClick onPhotoClick;
    public SearchPhotoAdapter(Context context){
        this.context = context;
    }

    /**
     * Counts rows, not items: 5 items give 5%2 = 1, so 5/2+1 = 3 rows; 4 items give 2 rows; 0
     * items give 0.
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
        final ViewHolder holder;
        if(convertView == null ){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_photo,null);
            // Each square thumbnail gets half of the screen width that is left after 24dp of
            // padding. On a 1080 px screen at 3 px per dp that is (1080 - 72) / 2 = 504 px.
            int width = (ScreenUtils.getScreenWidth(context)- SizeUtils.dp2px(context,24))/2;
            holder = new ViewHolder(convertView);
            ViewGroup.LayoutParams leftParam = holder.leftThmbView.getLayoutParams();
            ViewGroup.LayoutParams rightParam = holder.rightThmbView.getLayoutParams();
            leftParam.height = width;
            leftParam.width = width;
            rightParam.height = width;
            rightParam.width = width;
            holder.leftThmbView.setLayoutParams(leftParam);
            holder.rightThmbView.setLayoutParams(rightParam);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Row 2, for example, shows items 4 and 5.
        int leftPosition = position*2;
        int rightPosition = position*2+1;
        int count =super.getCount();
        // The right cell's index equals the item count only on the last row of an odd count, such
        // as row 2 of 5 items. INVISIBLE keeps the cell's space so the left cell stays half width,
        // and the else branch makes the cell visible again on a reused row.
        if(rightPosition == count){
            holder.rightView.setVisibility(View.INVISIBLE);
        }else{
            holder.rightView.setVisibility(View.VISIBLE);
        }
        if(leftPosition < count){
            final SearchAlbumInfo info = getItem(leftPosition);
            Glide.with(context)
                    .load(info.getHotUrl())
                    .placeholder(R.mipmap.icon_default_sequre)
                    .error(R.mipmap.icon_default_sequre)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.leftThmbView);
            holder.leftNameView.setText(info.getName());
            holder.leftTitleView.setText(info.getName());
            // The listener is replaced on every bind, so a reused row reports the item it now
            // shows.
            holder.leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhotoClick!=null){
                        onPhotoClick.onItemClick(info);
                    }
                }
            });

        }
        if(rightPosition < count){
            final SearchAlbumInfo info = getItem(rightPosition);
            Glide.with(context)
                    .load(info.getHotUrl())
                    .placeholder(R.mipmap.icon_default_sequre)
                    .error(R.mipmap.icon_default_sequre)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.rightThmbView);
            holder.rightNameView.setText(info.getName());
            holder.rightTitleView.setText(info.getName());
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
     * Holds the row's views, which ButterKnife fills from the row passed to the constructor.
     */
    class ViewHolder {
        @Bind(R.id.left_thmb_view)
        ImageView leftThmbView;
        @Bind(R.id.left_name_view)
        TextView leftNameView;
        @Bind(R.id.left_title_view)
        TextView leftTitleView;
        @Bind(R.id.left_view)
        LinearLayout leftView;
        @Bind(R.id.right_thmb_view)
        ImageView rightThmbView;
        @Bind(R.id.right_name_view)
        TextView rightNameView;
        @Bind(R.id.right_title_view)
        TextView rightTitleView;
        @Bind(R.id.right_view)
        LinearLayout rightView;
        ViewHolder(View convertVie){
            ButterKnife.bind(this, convertVie);
        }
    }
    public OnPhotoClick getOnPhotoClick() {
        return onPhotoClick;
    }

    public void setOnPhotoClick(SearchPhotoAdapter.OnPhotoClick onPhotoClick) {
        this.onPhotoClick = onPhotoClick;
    }

    public interface OnPhotoClick{
        void onItemClick(SearchAlbumInfo info);
    }
}

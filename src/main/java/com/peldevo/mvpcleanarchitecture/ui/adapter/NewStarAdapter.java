/*
 * Shows a list of StarInfo items two per row, each half with a square thumbnail, a title, view and
 * like counts, and look/like icons. getCount halves the item count, rounding up, and getView maps
 * row n to items 2n and 2n+1, hiding the right half when the list has an odd length. Thumbnails
 * are sized only when a row view is first inflated, and the row's ViewHolder is kept in its tag
 * for reuse. Taps on a like icon go to the OnLikeClick listener and taps on a thumbnail go to the
 * onStarInfoClick listener; either may be left unset.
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
import com.peldevo.mvpcleanarchitecture.ui.entry.StarInfo;

public class NewStarAdapter extends BaseListAdapter<StarInfo>{
    private Context context;

    /**
     * The like listener's type is declared on StarAdapter. The click handlers read this field at
     * tap time, so setting it after rows are on screen still takes effect.
     */
    public void setOnLikeClick(StarAdapter.OnLikeClick onLikeClick) {
        OnLikeClick = onLikeClick;
    }

    private StarAdapter.OnLikeClick OnLikeClick;

    private onStarInfoClick onStarInfoClick;
    public NewStarAdapter(Context context){
        this.context =context;
    }
    /**
     * Like the like listener, this field is read when a thumbnail is tapped, not when the row is
     * drawn, and a null value makes the tap do nothing.
     */
    public void setOnStarInfoClick(NewStarAdapter.onStarInfoClick onStarInfoClick) {
        this.onStarInfoClick = onStarInfoClick;
    }
    /**
     * Each list row holds two items, so the row count is half the item count rounded up: 5 items
     * give 5/2 + 1 = 3 rows, 4 items give 2, and 0 items give 0.
     */
    @Override
    public int getCount() {
        int count = super.getCount();
        return count%2>0?count/2+1:count/2;
        }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder ;
        if(null==convertView){
            // Each thumbnail is a square that is half the screen width after 24dp is removed,
            // using integer division. For example, 1080px at 3x density removes 72px, giving (1080
            // - 72) / 2 = 504px. This runs only on inflation, and reused rows keep these params.
            int w = (ScreenUtils.getScreenWidth(context)-SizeUtils.dp2px(context,24))/2;
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_star,null);
            holder = new ViewHolder(convertView);
            ViewGroup.LayoutParams leftParam = holder.leftThmbView.getLayoutParams();
            ViewGroup.LayoutParams rightParam = holder.rightThmbView.getLayoutParams();
            leftParam.height = w;
            leftParam.width = w;
            rightParam.height = w;
            rightParam.width = w;
            holder.leftThmbView.setLayoutParams(leftParam);
            holder.rightThmbView.setLayoutParams(rightParam);
            // Storing the holder as the tag lets later calls with this convertView skip inflation,
            // binding and sizing.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row position maps to two item indexes, so row 2 shows items 4 and 5.
        int leftPostion = position*2;
        int rightPostion = position*2+1;
        int count = super.getCount();
        // rightPostion equals count only on the last row of an odd-length list, for example row 2
        // of 5 items (index 5). There the right half is made INVISIBLE, which keeps its space.
        // Every other row sets it back to VISIBLE, because the view may be a reused last row.
        if(rightPostion==count){
            holder.rightView.setVisibility(View.INVISIBLE);
        }else {
            holder.rightView.setVisibility(View.VISIBLE);
        }
        // With positions below getCount, 2n is always below count. The check still keeps any index
        // past the list from reaching getItem.
        if(leftPostion<count){
            final StarInfo info = getItem(leftPostion);
            // Glide shows the default square image while loading and on failure, caches on disk,
            // and skips the fade animation, so a reused row switches image at once.
            Glide.with(context).load(info.getHome_pic()).placeholder(R.mipmap.icon_default_sequre).error(R.mipmap.icon_default_sequre)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().into(holder.leftThmbView);
            holder.leftNameView.setText(info.getTitle());
            holder.leftLookView.setText(info.getLook_count());
            holder.leftStarView.setText(info.getLike_count());
            // Only the exact string "1" selects the pressed eye icon, and any other value shows
            // the normal one. Both branches set an icon, so a reused row never keeps the previous
            // item's state.
            if(info.getIs_look().equals("1")){
                holder.leftIsLookView.setImageResource(R.mipmap.ic_eye_pressed);
            }else {
                holder.leftIsLookView.setImageResource(R.mipmap.ic_eye_normal);
            }
            if (info.getIs_like().equals("1")){
                holder.leftIsStarView.setImageResource(R.mipmap.ic_star_pressed);
            }else {
                holder.leftIsStarView.setImageResource(R.mipmap.ic_star_normal);
            }
            // The listener captures this half's info, so a tap reports the item currently shown. A
            // new listener replaces the old one each time the row is drawn.
            holder.leftIsStarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnLikeClick!=null){
                        OnLikeClick.onClick(info);
                    }
                }
            });
            holder.leftThmbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStarInfoClick!=null){
                        onStarInfoClick.onStarClick(info);
                    }
                }
            });
        }

        // The right half repeats the left half's steps with item 2n+1. It is skipped on the padded
        // last row, whose old contents stay hidden under INVISIBLE.
        if(rightPostion<count){
            final StarInfo info = getItem(rightPostion);
            Glide.with(context).load(info.getHome_pic()).placeholder(R.mipmap.icon_default_sequre).error(R.mipmap.icon_default_sequre)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().into(holder.rightThmbView);
            holder.rightNameView.setText(info.getTitle());
            holder.rightLookView.setText(info.getLook_count());
            holder.rightStarView.setText(info.getLike_count());
            if(info.getIs_look().equals("1")){
                holder.rightIsLookView.setImageResource(R.mipmap.ic_eye_pressed);
            }else {
                holder.rightIsLookView.setImageResource(R.mipmap.ic_eye_normal);
            }
            if (info.getIs_like().equals("1")){
                holder.rightIsStarView.setImageResource(R.mipmap.ic_star_pressed);
            }else {
                holder.rightIsStarView.setImageResource(R.mipmap.ic_star_normal);
            }
            holder.rightIsStarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnLikeClick!=null){
                        OnLikeClick.onClick(info);
                    }
                }
            });
            holder.rightThmbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStarInfoClick!=null){
                        onStarInfoClick.onStarClick(info);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the views of both halves, which ButterKnife fills through
     * NewStarAdapter$ViewHolder$$ViewBinder during construction. The fields are package-private
     * because that binder assigns them directly.
     */
    static class ViewHolder{
    @Bind(R.id.left_thmb_view)
    ImageView leftThmbView;
    @Bind(R.id.left_name_view)
    TextView leftNameView;
    @Bind(R.id.left_is_star_view)
    ImageView leftIsStarView;
    @Bind(R.id.left_star_view)
    TextView leftStarView;
    @Bind(R.id.left_is_look_view)
    ImageView leftIsLookView;
    @Bind(R.id.left_look_view)
    TextView leftLookView;
    @Bind(R.id.left_view)
    LinearLayout leftView;
    @Bind(R.id.right_thmb_view)
    ImageView rightThmbView;
    @Bind(R.id.right_name_view)
    TextView rightNameView;
    @Bind(R.id.right_is_star_view)
    ImageView rightIsStarView;
    @Bind(R.id.right_star_view)
    TextView rightStarView;
    @Bind(R.id.right_is_look_view)
    ImageView rightIsLookView;
    @Bind(R.id.right_look_view)
    TextView rightLookView;
    @Bind(R.id.right_view)
    LinearLayout rightView;
        ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
    /**
     * Callback for a tap on a thumbnail; it receives the StarInfo shown in that half.
     */
    public interface onStarInfoClick{
        void onStarClick(StarInfo info);
    }

}

/*
 * Shows RankInfo entries two per row, each half with a square anchor picture, a name and a tip
 * line, in one of two text styles chosen by type. getCount and getView use the same pairing as
 * NewStarAdapter: the row count is half the item count rounded up, and row n shows items 2n and
 * 2n+1. Row views are inflated once, with thumbnails sized to half the screen minus 24dp, and
 * reused through a ViewHolder tag. A tap anywhere on a half's container passes its RankInfo to the
 * OnRankInfoClick listener when one is set.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.peldevo.mvpcleanarchitecture.ui.entry.RankInfo;

public class RankAdapter extends BaseListAdapter<RankInfo>{
    private Context context;
    private OnRankInfoClick onRankInfoClick;
    /**
     * Chooses the text style in getView. A value of 2 shows the anchor name as the title and the
     * user name as the tip. Any other value, including the default 1, shows the user name as the
     * title and a follower count as the tip. getView reads it on each call, so rows already on
     * screen keep the old style until they are drawn again.
     */
    private int type = 1;
    public RankAdapter(Context context){
        this.context = context;
    }

    public void setOnRankInfoClick(OnRankInfoClick onRankInfoClick) {
        this.onRankInfoClick = onRankInfoClick;
    }
    public void setType(int type){
        this.type = type;
    }
    /**
     * Half the item count rounded up: 5 items give 3 rows, and the last row shows only item 4.
     */
    @Override
    public int getCount() {
        int count = super.getCount();
        return count%2>0?count/2+1:count/2;
        }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(null==convertView){
            // Uses the same sizing as NewStarAdapter, (screen width - 24dp in px) / 2; for
            // example, 720px at 2x density gives (720 - 48) / 2 = 336px per side.
            int w = (ScreenUtils.getScreenWidth(context)-SizeUtils.dp2px(context,24))/2;
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank,null);
            holder = new ViewHolder(convertView);
            ViewGroup.LayoutParams leftParam = holder.leftThmbView.getLayoutParams();
            ViewGroup.LayoutParams rightParam = holder.rightThmbView.getLayoutParams();
            leftParam.height = w;
            leftParam.width = w;
            rightParam.height = w;
            rightParam.width = w;
            holder.leftThmbView.setLayoutParams(leftParam);
            holder.rightThmbView.setLayoutParams(rightParam);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        int leftPostion = position*2;
        int rightPostion = position*2+1;
        int count = super.getCount();
        // Only the last row of an odd-length list has rightPostion == count. INVISIBLE hides that
        // half but keeps its space, and other rows restore VISIBLE because the view may be reused.
        if(rightPostion==count){
            holder.rightView.setVisibility(View.INVISIBLE);
        }else {
            holder.rightView.setVisibility(View.VISIBLE);
        }
        if(leftPostion<count){
            final RankInfo info = getItem(leftPostion);
            Glide.with(context).load(info.getAnchor_pic()).placeholder(R.mipmap.icon_default_sequre).error(R.mipmap.icon_default_sequre)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().into(holder.leftThmbView);
            // The tip is cleared first because the else branch builds it with append, so a reused
            // row would otherwise add onto the previous item's text. In the type 2 branch, setText
            // replaces it anyway.
            holder.leftTipView.setText("");
            if (type==2){
                holder.leftNameView.setText(info.getAnchor_name());
                holder.leftTipView.setText(info.getUser_name());
            }else {
                // Builds the tip as "被" + focus count + "用户关注" ("followed by N users"), with only
                // the count coloured by rank_number_color. A count of 12 gives a span over "12"
                // alone. EXCLUSIVE_EXCLUSIVE keeps the appended text that follows the span
                // uncoloured.
                SpannableString sp = new SpannableString(info.getFocus_count()+"");
                sp.setSpan(new ForegroundColorSpan(context.getResources()
                .getColor(R.color.rank_number_color)), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.leftTipView.append("被");
                holder.leftTipView.append(sp);
                holder.leftTipView.append("用户关注");
                holder.leftNameView.setText(info.getUser_name());
            }

            // The listener covers the whole left container, not only the picture, and captures
            // this half's info.
            holder.leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRankInfoClick!=null){
                        onRankInfoClick.onInfoClick(info);
                    }
                }
            });
        }

        // The right half repeats the same steps for item 2n+1 and is skipped on the padded last
        // row.
        if(rightPostion<count){
            final RankInfo info = getItem(rightPostion);
            Glide.with(context).load(info.getAnchor_pic()).placeholder(R.mipmap.icon_default_sequre).error(R.mipmap.icon_default_sequre)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().into(holder.rightThmbView);
            holder.rightTipView.setText("");
            if (type==2){
                holder.rightNameView.setText(info.getAnchor_name());
                holder.rightTipView.setText(info.getUser_name());
            }else {
                SpannableString sp = new SpannableString(info.getFocus_count()+"");
                sp.setSpan(new ForegroundColorSpan(context.getResources()
                .getColor(R.color.rank_number_color)), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.rightTipView.append("被");
                holder.rightTipView.append(sp);
                holder.rightTipView.append("用户关注");
                holder.rightNameView.setText(info.getUser_name());
            }

            holder.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRankInfoClick!=null){
                        onRankInfoClick.onInfoClick(info);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds both halves' views, bound in the constructor through
     * RankAdapter$ViewHolder$$ViewBinder, which assigns the package-private fields directly.
     */
    class ViewHolder{
    @Bind(R.id.left_thmb_view)
    ImageView leftThmbView;
    @Bind(R.id.left_name_view)
    TextView leftNameView;
    @Bind(R.id.left_tip_view)
    TextView leftTipView;
    @Bind(R.id.left_view)
    LinearLayout leftView;
    @Bind(R.id.right_thmb_view)
    ImageView rightThmbView;
    @Bind(R.id.right_name_view)
    TextView rightNameView;
    @Bind(R.id.right_tip_view)
    TextView rightTipView;
    @Bind(R.id.right_view)
    LinearLayout rightView;
        ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
    /**
     * Receives the RankInfo of the tapped half.
     */
    public interface OnRankInfoClick{
    void onInfoClick(RankInfo info);
}
}

/*
 * Lays out followed items two to a row. getCount halves the item count, rounding up, and getView
 * maps row n to items 2n and 2n+1 for its left and right cells. Each newly inflated row sizes both
 * thumbnails to half the screen width and stores its ViewHolder in the view tag. Images load
 * through Glide, and a click on either cell reports that cell's FocusInfo to the listener set by
 * setOnFocusInfoClick.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.FocusInfo;

public class MyStarAdapter extends BaseListAdapter<FocusInfo> {
    private Context context;
    /**
     * Optional; cell clicks do nothing while it is null.
     */
    private OnFocusInfoClick onFocusInfoClick;

    public MyStarAdapter(Context context) {
        this.context = context;
    }

    public void setOnFocusInfoClick(OnFocusInfoClick onFocusInfoClick) {
        this.onFocusInfoClick = onFocusInfoClick;
    }

    @Override
    public int getCount() {
        // This is the number of items, not the number of rows.
        int count = super.getCount();
        // Rounds up, so an odd count gets a final row with only a left cell: 5 items give 5/2+1 =
        // 3 rows, and 4 items give 2.
        return count % 2 > 0 ? (count / 2 + 1) : (count / 2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            // Half the screen width is used as both the width and the height of each thumbnail, so
            // the two square thumbnails span the row. Sizing happens only on inflation, and
            // recycled rows keep the size set here.
            int width = ScreenUtils.getScreenWidth(context) / 2;

            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_star, null);
            holder = new ViewHolder(convertView);

            // The existing LayoutParams are changed and then set back, so the new size takes
            // effect on the inflated views.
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

        // For example, row 2 reads items 4 and 5.
        int leftPosition = position * 2;
        int rightPosition = position * 2 + 1;
        int count = super.getCount();
        // rightPosition equals the count only on the last row of an odd count; for 5 items, row 2
        // gives 5. INVISIBLE hides that cell but keeps its space. Every other row sets VISIBLE
        // again, because a recycled row may arrive hidden.
        if(rightPosition == count){
            holder.rightView.setVisibility(View.INVISIBLE);
        }else{
            holder.rightView.setVisibility(View.VISIBLE);
        }

        // Holds for every row index below getCount, since 2n < count whenever n < ceil(count / 2).
        if(leftPosition < count){
            // Declared final so the listener keeps this cell's item. A new listener is set on
            // every bind, replacing any listener left on a recycled row.
            final FocusInfo info = getItem(leftPosition);
            // Shows the placeholder while loading and the same image on error. It caches on disk
            // with DiskCacheStrategy.ALL and, through dontAnimate, shows the result without a
            // transition.
            Glide.with(context)
                    .load(info.getPic_url())
                    .placeholder(R.mipmap.icon_default_sequre)
                    .error(R.mipmap.icon_default_sequre)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.leftThmbView);
            holder.leftNameView.setText(info.getShowName());
            holder.leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onFocusInfoClick != null){
                        onFocusInfoClick.onInfoClick(info);
                    }
                }
            });
        }

        // This is false only on the last row of an odd count, whose right cell was made invisible
        // above.
        if(rightPosition < count){
            final FocusInfo info = getItem(rightPosition);
            Glide.with(context)
                    .load(info.getPic_url())
                    .placeholder(R.mipmap.icon_default_sequre)
                    .error(R.mipmap.icon_default_sequre)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.rightThmbView);
            holder.rightNameView.setText(info.getShowName());
            holder.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onFocusInfoClick != null){
                        onFocusInfoClick.onInfoClick(info);
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.left_thmb_view)
        ImageView leftThmbView;
        @Bind(R.id.left_name_view)
        TextView leftNameView;
        @Bind(R.id.left_view)
        LinearLayout leftView;
        @Bind(R.id.right_thmb_view)
        ImageView rightThmbView;
        @Bind(R.id.right_name_view)
        TextView rightNameView;
        @Bind(R.id.right_view)
        LinearLayout rightView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the FocusInfo behind whichever cell was tapped.
     */
    public interface OnFocusInfoClick{
        public void onInfoClick(FocusInfo info);
    }
}

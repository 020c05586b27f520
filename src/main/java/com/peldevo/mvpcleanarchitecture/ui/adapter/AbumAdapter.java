/*
 * Lays out AlbumInfo items two per list row. getCount reports rows, not items, and getView maps
 * row p to items 2p and 2p+1. The right cell is hidden when the list has an odd length and the
 * last row has no second item. Each filled cell loads its thumbnail with Glide, shows the sale
 * count and the anchor name, and forwards taps to an optional OnAlbumClick listener. Thumbnail
 * sizes are computed from the screen width only when a row view is first inflated.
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
import com.peldevo.mvpcleanarchitecture.ui.entry.AlbumInfo;

/**
 * Items are held and returned by BaseListAdapter. super.getCount() there is the item count, while
 * this class's getCount is the row count.
 */
public class AbumAdapter extends BaseListAdapter<AlbumInfo> {
    private Context context;

    public AbumAdapter(Context context) {
        this.context = context;
    }

    // Each row shows two albums
    @Override
    public int getCount() {
        int count = super.getCount();
        // Rounds up: 5 items give 5/2+1 = 3 rows, 4 items give 2, and 0 items give 0 rows.
        return count % 2 > 0 ? count / 2 + 1 : count / 2;
    }


    /**
     * May stay null. Both click handlers check it, so taps do nothing until setOnAlbumClick is
     * called.
     */
    private OnAlbumClick onAlbumClick;


    public void setOnAlbumClick(OnAlbumClick onAlbumClick) {
        this.onAlbumClick = onAlbumClick;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        // A null view means a fresh row. It is inflated, its thumbnails are sized, and its holder
        // is stored as the tag. A recycled row reuses the holder from its tag along with the sizes
        // set earlier.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_album, null);
            // Two cells share the screen width less 24dp. For example, a 1080px screen at density
            // 3 leaves (1080 - 72) / 2 = 504px per thumbnail.
            int w = (ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 24)) / 2;
            // Height is width × 5.4/4, a 4:5.4 portrait ratio, so 504px wide gives (int) 680.4 =
            // 680px tall.
            int h = (int) (w / 4f * 5.4f);
            viewHolder = new ViewHolder(view);
            ViewGroup.LayoutParams leftParam = viewHolder.leftThmbView.getLayoutParams();
            ViewGroup.LayoutParams rightParam = viewHolder.rightThmbView.getLayoutParams();
            leftParam.height = h;
            leftParam.width = w;
            rightParam.height = h;
            rightParam.width = w;
            viewHolder.leftThmbView.setLayoutParams(leftParam);
            viewHolder.rightThmbView.setLayoutParams(rightParam);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        // Row positions map to item indexes. With 5 items, row 2 holds items 4 and 5.
        int left = position * 2;
        int right = position * 2 + 1;
        int count = super.getCount();
        // When the right index equals the item count, the row is the odd last one. In the 5-item
        // case, 5 == 5, so the right cell is hidden but keeps its space. Every other row sets it
        // visible again, because a recycled row may have been hidden before.
        if (right == count) {
            viewHolder.rightView.setVisibility(View.INVISIBLE);
        } else
            viewHolder.rightView.setVisibility(View.VISIBLE);
        // The left index is below the count for every position below getCount, so the left cell is
        // filled on each row.
        if (left < count) {
            final AlbumInfo albumInfo = getItem(left);
            Glide.with(context).load(albumInfo.getAlbum_url())
                    .placeholder(R.mipmap.icon_default_sequre)
                    .error(R.mipmap.icon_default_sequre)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(viewHolder.leftThmbView);
            viewHolder.leftBuyCountView.setText(albumInfo.getSale_count());
            viewHolder.leftNameView.setText(albumInfo.getAnchor_name());
            // A new listener is set on each bind, so a recycled row reports the album it now
            // shows, not an earlier one.
            viewHolder.leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onAlbumClick)
                        onAlbumClick.onItemClick(albumInfo);
                }
            });
        }
        // Skipped on an odd last row, where the right cell was just made invisible.
        if (right < count) {
            final AlbumInfo albumInfo = getItem(right);
            Glide.with(context).load(albumInfo.getAlbum_url())
                    .placeholder(R.mipmap.icon_default_sequre)
                    .error(R.mipmap.icon_default_sequre)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(viewHolder.rightThmbView);
            viewHolder.rightBuyCountView.setText(albumInfo.getSale_count());
            viewHolder.rightNameView.setText(albumInfo.getAnchor_name());
            viewHolder.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onAlbumClick)
                        onAlbumClick.onItemClick(albumInfo);
                }
            });
        }

        return view;
    }

    /**
     * Binding in the constructor fills all eight fields at once from the inflated row.
     */
    class ViewHolder {
        @Bind(R.id.left_thmb_view)
        ImageView leftThmbView;
        @Bind(R.id.left_name_view)
        TextView leftNameView;
        @Bind(R.id.left_buy_count_view)
        TextView leftBuyCountView;
        @Bind(R.id.left_view)
        LinearLayout leftView;
        @Bind(R.id.right_thmb_view)
        ImageView rightThmbView;
        @Bind(R.id.right_name_view)
        TextView rightNameView;
        @Bind(R.id.right_buy_count_view)
        TextView rightBuyCountView;
        @Bind(R.id.right_view)
        LinearLayout rightView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the single album whose cell was tapped, the left or the right one.
     */
    public interface OnAlbumClick {
        public void onItemClick(AlbumInfo albumInfo);
    }
}

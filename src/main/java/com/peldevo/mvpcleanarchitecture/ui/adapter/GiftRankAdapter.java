/*
 * Shows GiftBean entries as a ranking in the order given. Each row has a 1-based rank, a nickname
 * and a consume value, and only the first three rows get medal icons. getView reuses the
 * ViewHolder stored in the row's tag and refills all four views on each call.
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

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.GiftBean;

public class GiftRankAdapter extends BaseListAdapter<GiftBean> {

    private Context context;

    public GiftRankAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_rank, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GiftBean bean = getItem(position);
        // Positions 0 to 2 get the first, second and third medal. The icon is made visible again
        // each time because a recycled row from lower in the list may have it hidden. INVISIBLE
        // for the rest keeps the space, so ranks and names stay aligned.
        if (position == 0) {
            holder.icView.setVisibility(View.VISIBLE);
            holder.icView.setImageResource(R.mipmap.ic_number_one);
        } else if (position == 1){
            holder.icView.setVisibility(View.VISIBLE);
            holder.icView.setImageResource(R.mipmap.ic_number_two);
        } else if (position == 2){
            holder.icView.setVisibility(View.VISIBLE);
            holder.icView.setImageResource(R.mipmap.ic_number_three);
        } else {
            holder.icView.setVisibility(View.INVISIBLE);
        }
        // The rank is position + 1, so position 0 shows "1." and position 9 shows "10.".
        holder.positionView.setText((position + 1) + ".");
        holder.nameView.setText(bean.getNickName());
        holder.beikeView.setText(bean.getConsume());

        return convertView;
    }

    /**
     * Declared static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        @Bind(R.id.ic_view)
        ImageView icView;
        @Bind(R.id.position_view)
        TextView positionView;
        @Bind(R.id.name_view)
        TextView nameView;
        @Bind(R.id.beike_view)
        TextView beikeView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists sport entries, each as a title plus a state label whose text and colour depend on the
 * entry's exp value. getView reuses convertView when one is given, keeping its ViewHolder in the
 * view tag. It then refreshes both texts and colours from the item at that position.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.MySportInfo;

public class MySportAdapter extends BaseListAdapter<MySportInfo> {
    private Context context;

    public MySportAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is made once for each inflated row and stored as the tag, so a recycled row
        // skips the id lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_sport, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final MySportInfo info = getItem(position);
        holder.titleView.setText(info.getTitle());
        // Only an exp of exactly "1" takes this branch with black text, and any other value shows
        // the second label in red. Both branches set every colour, so a recycled row never keeps
        // the other state's colour.
        if(info.getExp().equals("1")){
            holder.stateView.setText("已完成");
            holder.titleView.setTextColor(Color.BLACK);
            holder.stateView.setTextColor(Color.BLACK);
        }else{
            holder.stateView.setText("进行中");
            holder.titleView.setTextColor(Color.RED);
            holder.stateView.setTextColor(Color.RED);
        }

        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.title_view)
        TextView titleView;
        @Bind(R.id.state_view)
        TextView stateView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists album orders, with a separate tip row chosen by each item's own type. clear empties the
 * list and then adds one MyAlbumInfo of type 1. getView inflates the order layout for type 0 and
 * the tip layout for any other type, filling only the order row from its item. A click on an order
 * row reports that item to the listener set through setOnAlbumInfoClick.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.MyAlbumInfo;

public class MyNewBugAlbumAdapter extends BaseListAdapter<MyAlbumInfo> {
    private Context context;
    /**
     * Stays null until setOnAlbumInfoClick is called, and row clicks do nothing while it is null.
     */
    private MyBuyAlbumAdapter.OnAlbumInfoClick onAlbumInfoClick;

    public MyNewBugAlbumAdapter(Context context) {
        this.context = context;
    }

    public void setOnAlbumInfoClick(MyBuyAlbumAdapter.OnAlbumInfoClick onAlbumInfoClick) {
        this.onAlbumInfoClick = onAlbumInfoClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        // The type is read from the item, so 0 selects the order row and any other value, such as
        // the 1 added by clear, selects the tip row.
        int type = getItemViewType(position);
        if (type == 0) {
            // Every call inflates a new row, and convertView is not read.
            view = LayoutInflater.from(context).inflate(R.layout.item_new_buy_album, null);
            holder = new ViewHolder(view);
            view.setTag(view);
            // Declared final so the click listener below keeps this row's own item.
            final MyAlbumInfo info = getItem(position);

            holder.nameView.setText(info.getPaperName());
            holder.nuberView.setText("我的留言：" + info.getStyleNo());
            // Each value gets a label in front of it, so a price of 99 shows as "RMB：99".
            holder.moneyView.setText("RMB：" + info.getPrice());
            holder.numView.setText("数量：" + info.getNum());
            holder.stateView.setText("物流状态：" + info.getDelivery());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAlbumInfoClick != null) {
                        onAlbumInfoClick.onInfoClick(info);
                    }
                }
            });
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_new_buy_tip, null);
        }
        return view;
    }

    @Override
    public void clear() {
        super.clear();
        // Adding a type-1 item means a cleared list still holds one entry, and getView draws that
        // entry as the tip layout.
        MyAlbumInfo info = new MyAlbumInfo();
        info.setType(1);
        addItem(info);
    }

    @Override
    public int getItemViewType(int position) {

        MyAlbumInfo info = getItem(position);
        return info.getType();

    }

    static class ViewHolder {
        @Bind(R.id.lalala_view)
        LinearLayout itemView;
        @Bind(R.id.name_view)
        TextView nameView;
        @Bind(R.id.nuber_view)
        TextView nuberView;
        @Bind(R.id.money_view)
        TextView moneyView;
        @Bind(R.id.state_view)
        TextView stateView;
        @Bind(R.id.num_view)
        TextView numView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lays out ChargeInfo items two per row, left and right, and keeps one selected item. getCount
 * turns the item count into a row count, and getView maps row p to items 2p and 2p+1. The base
 * class's selection methods decide which half gets the selected background. A tap on either half
 * clears the selection, selects that item, redraws the list and then tells the optional
 * OnMoneyClick listener.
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
import com.peldevo.mvpcleanarchitecture.ui.entry.ChargeInfo;

public class ChargeAdapter extends BaseListAdapter<ChargeInfo> {

    private Context context;
    /**
     * Optional; while it is null, taps only change the selection.
     */
    private OnMoneyClick onMoneyClick;

    public ChargeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Rows are the item count halved and rounded up. For example, 5 items give 5 / 2 + 1 = 3
        // rows, 4 give 2 and 0 give 0.
        return count % 2 > 0 ? (count / 2 + 1) : (count / 2);
    }

    /**
     * Fired after a tap has changed the selection and the list has been told to redraw.
     */
    public interface OnMoneyClick {
        void onClick();
    }

    public void setOnMoneyClick(OnMoneyClick onMoneyClick) {
        this.onMoneyClick = onMoneyClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_charge, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For example, row 2 with 5 items maps to left item 4 and right position 5. Since 5 is not
        // below 5, the right half is hidden.
        final int leftPosition = position * 2;
        final int rightPosition = position * 2 + 1;
        // super.getCount gives items, not rows; this class's getCount returns rows.
        final int count = super.getCount();
        ChargeInfo leftInfo = getItem(leftPosition);
        // Appending "" turns the value into a string, so setText shows it as text.
        holder.leftBeikeView.setText(leftInfo.getBeike() + "");
        holder.leftMoneyView.setText(leftInfo.getMoney() + "元");
        // With an odd count the last row has no right item. INVISIBLE keeps its space and takes
        // no taps.
        holder.rightView.setVisibility(rightPosition < count ? View.VISIBLE : View.INVISIBLE);
        if (rightPosition < count) {
            ChargeInfo rightInfo = getItem(rightPosition);
            holder.rightBeikeView.setText(rightInfo.getBeike() + "");
            holder.rightMoneyView.setText(rightInfo.getMoney() + "元");
        }

        if (isSelected(leftPosition)) {
            holder.leftView.setBackgroundResource(R.drawable.bg_select_item);
        } else {
            holder.leftView.setBackgroundResource(R.drawable.bg_buy_input);
        }

        // The right background is reset even when that half is hidden, so a recycled row never
        // keeps a selected look from an earlier item.
        if (rightPosition < count && isSelected(rightPosition)) {
            holder.rightView.setBackgroundResource(R.drawable.bg_select_item);
        } else {
            holder.rightView.setBackgroundResource(R.drawable.bg_buy_input);
        }

        // Both listeners are replaced on every call, so each captures the positions of the row now
        // shown. Clearing before selecting keeps at most one item selected, and
        // notifyDataSetChanged makes every visible row redraw its backgrounds.
        holder.leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCheckedList();
                setSeclectItem(leftPosition);
                notifyDataSetChanged();
                if (onMoneyClick != null) {
                    onMoneyClick.onClick();
                }
            }
        });
        holder.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCheckedList();
                setSeclectItem(rightPosition);
                notifyDataSetChanged();
                if (onMoneyClick != null) {
                    onMoneyClick.onClick();
                }
            }
        });

        return convertView;

    }

    class ViewHolder {

        @Bind(R.id.left_beike_view)
        TextView leftBeikeView;
        @Bind(R.id.left_money_view)
        TextView leftMoneyView;

        @Bind(R.id.right_beike_view)
        TextView rightBeikeView;
        @Bind(R.id.right_money_view)
        TextView rightMoneyView;

        @Bind(R.id.left_view)
        LinearLayout leftView;
        @Bind(R.id.right_view)
        LinearLayout rightView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

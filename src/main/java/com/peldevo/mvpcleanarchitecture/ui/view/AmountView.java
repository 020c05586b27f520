/*
 * Builds its three children in code, so it needs no layout file, and handles clicks on both
 * buttons itself. onClick works out the next amount and drops it if it would leave the range.
 * Otherwise it stores the amount, shows it and tells the listener. The listener is called only
 * when the amount actually changes.
 */
package com.peldevo.mvpcleanarchitecture.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity picker: a "-" button, the amount and a "+" button. The amount starts at 1 and stays
 * between 1 and the goods storage; each change is reported to the listener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    private int amount = 1;
    /**
     * The upper limit. With the default 1, both buttons do nothing until a larger storage is set.
     */
    private int goods_storage = 1;
    private OnAmountChangeListener onAmountChangeListener;
    private final Button decreaseButton;
    private final Button increaseButton;
    private final TextView amountView;

    public AmountView(Context context) {
        // Passing null attrs reuses the two-argument setup when the view is created from code.
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        decreaseButton = new Button(context);
        decreaseButton.setText("-");
        decreaseButton.setOnClickListener(this);
        amountView = new TextView(context);
        amountView.setGravity(Gravity.CENTER);
        // Keeps the amount at least two ems wide, so going from 9 to 10 does not push the buttons
        // aside.
        amountView.setMinEms(2);
        amountView.setText(String.valueOf(amount));
        increaseButton = new Button(context);
        increaseButton.setText("+");
        increaseButton.setOnClickListener(this);
        addView(decreaseButton);
        addView(amountView);
        addView(increaseButton);
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }

    /**
     * The largest amount that can be picked.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        // Any view other than increaseButton counts as a decrease, because only the two buttons
        // use this listener. With amount 3 and storage 3, "+" gives 4, which is rejected, while
        // "-" gives 2.
        int next = v == increaseButton ? amount + 1 : amount - 1;
        if (next < 1 || next > goods_storage) {
            return;
        }
        amount = next;
        amountView.setText(String.valueOf(amount));
        // A listener is optional; the amount and its text still update without one.
        if (onAmountChangeListener != null) {
            onAmountChangeListener.onAmountChange(this, amount);
        }
    }
}

/*
 * Shows a fixed purchase title and a message naming the card chosen by the "vip_type" extra;
 * either button closes the screen.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;

/**
 * Confirms a paid VIP card; "vip_type" 1 is the one-year card, anything else the half-year card.
 */
public class BuyVipSuccessActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.success_view)
    TextView successView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen uses activity_buy_success, the same layout as the sport success screen, so
        // both need the same view ids.
        setContentView(R.layout.activity_buy_success);
        ButterKnife.bind(this);
        titleView.setText("购买成功");
        // A missing extra defaults to 1 and shows the one-year card text. For example, vip_type 2
        // or 0 picks the half-year text.
        String card = getIntent().getIntExtra("vip_type", 1) == 1 ? "星空氧气VIP一年卡" : "星空氧气VIP半年卡";
        successView.setText("恭喜你成功开通" + card);
    }

    @OnClick({R.id.back_btn, R.id.confirm_btn})
    public void onClick(View view) {
        finish();
    }
}

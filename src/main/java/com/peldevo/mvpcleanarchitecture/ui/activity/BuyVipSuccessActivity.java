package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;

/**
 * Confirms a paid VIP card; "vip_type" 1 is the one-year card, anything else the half-year card.
 */
public class BuyVipSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_success);
        ((TextView) findViewById(R.id.title_view)).setText("购买成功");
        String card = getIntent().getIntExtra("vip_type", 1) == 1 ? "星空氧气VIP一年卡" : "星空氧气VIP半年卡";
        ((TextView) findViewById(R.id.success_view)).setText("恭喜你成功开通" + card);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

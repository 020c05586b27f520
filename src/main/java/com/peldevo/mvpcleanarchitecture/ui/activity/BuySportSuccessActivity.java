package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;

/**
 * Confirms a paid investment in the activity named by "sport_name".
 */
public class BuySportSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_success);
        ((TextView) findViewById(R.id.title_view)).setText("投资成功");
        ((TextView) findViewById(R.id.success_view)).setText("你已成功投资" + getIntent().getStringExtra("sport_name"));
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

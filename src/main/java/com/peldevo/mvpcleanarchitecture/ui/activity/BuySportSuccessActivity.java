/*
 * Shows a fixed success title and a message built from the "sport_name" extra; either button
 * closes the screen.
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
 * Confirms a paid investment in the activity named by "sport_name".
 */
public class BuySportSuccessActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.success_view)
    TextView successView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_success);
        // Binding must come after setContentView, since the binder looks the views up in the
        // inflated layout; the fields are null until then.
        ButterKnife.bind(this);
        titleView.setText("投资成功");
        // String concatenation turns a missing extra into the text "null" at the end of the
        // message.
        successView.setText("你已成功投资" + getIntent().getStringExtra("sport_name"));
    }

    @OnClick({R.id.back_btn, R.id.confirm_btn})
    public void onClick(View view) {
        finish();
    }
}

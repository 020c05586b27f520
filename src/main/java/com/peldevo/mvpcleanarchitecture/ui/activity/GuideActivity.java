/*
 * Shows the guide layout until the enter button is tapped. The tap stores the first-open flag as
 * false, starts LoginActivity and closes this screen.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;

/**
 * First-run screen. Entering marks the app as opened and goes on to the login screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.enter_btn)
    public void onClick() {
        // The flag is written before the next screen starts, so the preference already reads false
        // when login opens.
        spUtils.putBoolean(Constants.IS_First_OPEN_APP, false);
        startActivity(new Intent(this, LoginActivity.class));
        // finish removes the guide from the back stack, so pressing back in login does not return
        // here.
        finish();
    }
}

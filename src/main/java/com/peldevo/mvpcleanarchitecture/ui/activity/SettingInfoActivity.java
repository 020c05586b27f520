/*
 * Opens with a title and starting text chosen by the "type" and "msg" extras. Saving copies the
 * edited text into one field of a UserInfoBody for the logged-in user, picked by type, and passes
 * it to saveUserInfo in BaseActivity. type is read once in onCreate and used again on save, so the
 * title and the saved field always match.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.requestBody.UserInfoBody;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;

/**
 * Edits one profile text: "type" 1 the signature, 2 the address, 3 the nickname, starting from
 * "msg". A saved change is announced on "update_info" so the profile screens reload.
 */
public class SettingInfoActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.info_edit_view)
    EditText infoEditView;

    /**
     * Set once in onCreate; picks both the title and which UserInfoBody field the save fills.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_info);
        ButterKnife.bind(this);
        // A missing extra defaults to 3. Any value other than 1 or 2, for example 0 or 5, is
        // treated as the nickname.
        type = getIntent().getIntExtra("type", 3);
        titleView.setText(type == 1 ? "个性签名" : (type == 2 ? "地址" : "昵称"));
        // A missing msg leaves the field empty, since TextView treats null text as empty.
        infoEditView.setText(getIntent().getStringExtra("msg"));
    }

    @OnClick({R.id.back_btn, R.id.save_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
            return;
        }
        // The text is sent as typed, with no trimming or empty check, so an empty field saves an
        // empty value.
        String text = infoEditView.getText().toString();
        UserInfoBody body = new UserInfoBody();
        body.setUserId(MvpCleanApplication.getApplicationComponent().getApplication().getLoginUserId());
        if (type == 1) {
            body.setSignatrue(text);
        } else if (type == 2) {
            body.setAddress(text);
        } else {
            body.setNickName(text);
        }
        showProgressDialog("友情提示", "数据处理中...", false);
        saveUserInfo(body);
    }
}

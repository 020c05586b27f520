/*
 * Tests the profile settings screen for a logged-in user; every test first waits for the loaded
 * nickname, so it starts from the profile the server returned. Sex is chosen from an alert dialog.
 * Nickname and signature are edited in SettingInfoActivity, opened with the intent the settings
 * button fires, which carries a type number. The avatar goes through the
 * MultiImageSelectorActivity gallery, whose result is handed back to settings, and then through
 * CropPicActivity. Each change is confirmed by the settings screen showing the new value or by the
 * user detail the server returns.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Editing the profile: sex, nickname and signature, and the avatar from the gallery; each change
 * reads back from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity setting;

    @Before
    public void openSetting() {
        TestSupport.startServer();
        StubServer.reset();
        TestSupport.login("13800000001", "123456");
        setting = TestSupport.start(SettingActivity.class, null);
        // Waiting for the initial nickname keeps tests from acting before the profile has loaded.
        waitForText(R.id.nickName_view, "普通用户");
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    private void waitForText(final int id, final String text) {
        // Polls the view's current text until it equals the expected text exactly.
        TestSupport.waitFor(text, () -> text.equals(((TextView) setting.findViewById(id)).getText().toString()));
    }

    @Test
    public void sexIsPickedFromTheDialogAndReadBack() {
        assertEquals("男", ((TextView) setting.findViewById(R.id.sex_view)).getText().toString());
        TestSupport.click(setting.findViewById(R.id.setting_sex_btn));
        // Picking item 0 must end with the label showing the other value and a success toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitForText(R.id.sex_view, "女");
        assertTrue(ShadowToast.showedToast("设置成功"));
    }

    /**
     * Edits one text through SettingInfoActivity, started as the button starts it.
     */
    private void edit(int button, int type, String current, String text) {
        TestSupport.click(setting.findViewById(button));
        Intent intent = shadowOf(setting).getNextStartedActivity();
        // getIntExtra falls back to 0 when the extra is missing, so a missing type fails this
        // check for types 3 and 1.
        assertEquals(type, intent.getIntExtra("type", 0));
        SettingInfoActivity info = TestSupport.start(SettingInfoActivity.class, intent);
        EditText field = (EditText) info.findViewById(R.id.info_edit_view);
        // The edit field opens prefilled with the value currently shown on the settings screen.
        assertEquals(current, field.getText().toString());
        field.setText(text);
        TestSupport.click(info.findViewById(R.id.save_btn));
        // SettingInfoActivity finishing marks the save as done; the caller then waits for the
        // settings screen to show the new value.
        TestSupport.waitFor("the saved " + text, info::isFinishing);
    }

    @Test
    public void nicknameAndSignatureAreSavedAndTheScreenReloads() {
        edit(R.id.nickName_btn, 3, "普通用户", "新昵称");
        waitForText(R.id.nickName_view, "新昵称");
        edit(R.id.sign_btn, 1, "喜欢摄影", "只拍风景");
        waitForText(R.id.sign_view, "只拍风景");
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndReadBack() throws IOException {
        // Writes a real 120 by 80 PNG into the public Pictures folder, so the gallery has an image
        // to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestSupport.click(setting.findViewById(R.id.setting_photo_btn));
        Intent pick = shadowOf(setting).getNextStartedActivity();
        MultiImageSelectorActivity gallery = TestSupport.start(MultiImageSelectorActivity.class, pick);
        // Reaches the gallery's image list by position: the content root's first child, and that
        // view's second child. A change to the gallery's layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ListView images = (ListView) root.getChildAt(1);
        // Clicking position 0 with a null view selects the first listed image.
        images.performItemClick(null, 0, 0);
        // Robolectric does not pass results between activities by itself, so the gallery's result
        // intent is handed to settings as the reply to the pick request.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());

        // Settings answers the picked image by starting the crop screen, which the test starts
        // with that same intent.
        final CropPicActivity crop = TestSupport.start(CropPicActivity.class, shadowOf(setting).getNextStartedActivity());
        TestSupport.click(crop.findViewById(R.id.confirm_btn));
        TestSupport.waitFor("the new avatar", crop::isFinishing);
        assertTrue(ShadowToast.showedToast("设置成功"));
        // The user detail fetched afterwards must carry the uploaded file's path.
        assertTrue(TestSupport.userDetail().getAvatar().endsWith("/img/upload1.png"));
    }
}

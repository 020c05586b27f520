/*
 * Tests publishing a dynamic from the feed tab of MainActivity. The anchor test first writes a PNG
 * into the public Pictures folder so the image selector has one picture to offer. It then checks
 * that empty content is refused, picks that picture, and passes the selector's result back to
 * PublishActivity. Finally it publishes and waits for the feed to grow from three rows to four,
 * with the new dynamic first. A normal user's feed must hide the publish button.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.ui.entry.DynamicsInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Publishing a dynamic from the feed: offered to users whose type is not "0"; the text and a
 * picture from the gallery go out and the new dynamic heads the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    private static MainActivity openFeed(String account) {
        TestSupport.login(account, "123456");
        // Tab 1 is the feed, hosted in MainActivity.
        return (MainActivity) TestSupport.openTab(1).getActivity();
    }

    @Test
    public void anchorPublishesTextAndPictureAndItHeadsTheFeed() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "beach.png"))) {
            // A small 40 by 30 PNG is enough for the selector to list one image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = openFeed("13800000002");
        final ListView feed = (ListView) main.findViewById(R.id.listView);
        // The seed feed holds three dynamics, which is the baseline for the four expected after
        // publishing.
        TestSupport.waitFor("the feed", () -> TestSupport.rowCount(feed) == 3);
        // The clock is advanced before the publish button's visibility is checked.
        TestSupport.letTimePass(3000);
        View publishBtn = main.findViewById(R.id.publishBtn);
        assertEquals(View.VISIBLE, publishBtn.getVisibility());
        TestSupport.click(publishBtn);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), intent.getComponent().getClassName());
        final PublishActivity publish = TestSupport.start(PublishActivity.class, intent);

        TestSupport.click(publish.findViewById(R.id.publish_btn));
        // Asserted with no wait, so the empty-content check happens before any request.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) publish.findViewById(R.id.content_edit_view)).setText("今天的海边");
        TestSupport.click(publish.findViewById(R.id.picture_btn));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        MultiImageSelectorActivity gallery = TestSupport.start(MultiImageSelectorActivity.class, pick);
        // This walks the selector's view tree: child 1 of the first child under the content view
        // is taken as the image list, so a layout change there breaks this line.
        ListView images = (ListView) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Position 0 is the only picture on the device, beach.png.
        images.performItemClick(null, 0, 0);
        // Robolectric does not return results between activities by itself, so the selector's
        // result code and intent are delivered to publish against the pick intent.
        shadowOf(publish).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        TestSupport.click(publish.findViewById(R.id.publish_btn));
        // The screen finishes only after a successful publish, which ends the wait.
        TestSupport.waitFor("the dynamic published", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Tapping the all-dynamics tab reloads the feed, which makes the new dynamic appear.
        TestSupport.click(main.findViewById(R.id.allDynamicsTxtView));
        TestSupport.waitFor("the new dynamic", () -> TestSupport.rowCount(feed) == 4);
        DynamicsInfo first = (DynamicsInfo) feed.getAdapter().getItem(0);
        assertEquals("今天的海边", first.getContent());
        assertEquals("小夏", first.getAnchorName());
        // The first argument is the failure message, so a mismatch shows the picture URL that was
        // actually stored.
        assertTrue(first.getPicture(), first.getPicture().endsWith("/img/upload1.png"));
    }

    @Test
    public void normalUserIsNotOfferedPublishing() {
        Activity main = openFeed("13800000001");
        // This account's type leaves the publish button hidden in the feed.
        assertEquals(View.GONE, main.findViewById(R.id.publishBtn).getVisibility());
    }
}

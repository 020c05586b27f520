/*
 * Robolectric tests for EditAddressActivity. open starts it with no intent and waits until the
 * dialog shown while the saved address loads has gone. pickRegion drives the city picker only by
 * its position in the view tree, tapping the given rows column by column and then confirming, or
 * cancelling when no rows are given. A saved change is checked twice: by opening the screen again
 * and by opening BuyAlbumActivity, whose address fields come from the same saved address.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The delivery address: loaded, edited with the city picker, checked, saved and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAddressActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    private static EditAddressActivity open() {
        EditAddressActivity edit = TestSupport.start(EditAddressActivity.class, null);
        // getLatestDialog is null when no dialog has been shown yet, so that case counts as
        // loaded.
        TestSupport.waitFor("the saved address", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return edit;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the city picker and taps the given rows of its province, city and district columns,
     * then its confirm (or, with no rows, its cancel).
     */
    private static void pickRegion(EditAddressActivity edit, int... rows) {
        TestSupport.click(edit.findViewById(R.id.city_selector_view));
        // The picker's views are reached by child index: content, its first child, then the panel.
        // The panel's child 0 is the title bar and child 1 holds the column lists, so any layout
        // change moves these indexes.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup panel = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        ViewGroup titleBar = (ViewGroup) panel.getChildAt(0);
        // Row i is tapped in column i, so the province is chosen first, then the city, then the
        // district.
        for (int i = 0; i < rows.length; i++) {
            ((ListView) ((ViewGroup) panel.getChildAt(1)).getChildAt(i)).performItemClick(null, rows[i], rows[i]);
        }
        // In the title bar, child 2 confirms and child 0 cancels.
        TestSupport.click(titleBar.getChildAt(rows.length > 0 ? 2 : 0));
    }

    @Test
    public void editedAddressIsSavedAndReadBackHereAndWhenBuyingAnAlbum() {
        TestSupport.login("13800000003", "123456");
        EditAddressActivity edit = open();
        assertEquals("王先生", text(edit, R.id.name_view));
        assertEquals("北京市北京市朝阳区", text(edit, R.id.city_info_view));
        assertEquals("建国路1号", text(edit, R.id.address_view));
        ((EditText) edit.findViewById(R.id.name_view)).setText("李女士");
        ((EditText) edit.findViewById(R.id.tel_phone_view)).setText("13900000000");
        // In the picker's data, rows 3, 1 and 1 pick the region that the next line checks.
        pickRegion(edit, 3, 1, 1);
        assertEquals("广东省深圳市福田区", text(edit, R.id.city_info_view));
        ((EditText) edit.findViewById(R.id.address_view)).setText("深南大道2号");
        TestSupport.click(edit.findViewById(R.id.confirm_btn));
        // The screen finishes once the save has been answered.
        TestSupport.waitFor("the saved address", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        EditAddressActivity again = open();
        assertEquals("李女士", text(again, R.id.name_view));
        assertEquals("13900000000", text(again, R.id.tel_phone_view));
        assertEquals("广东省深圳市福田区", text(again, R.id.city_info_view));
        // The extras use literal keys here instead of Constants. They must match the keys
        // BuyAlbumActivity reads.
        Intent order = new Intent().putExtra("page_id", "1").putExtra("anchor_name", "夏日写真集").putExtra("price", "37.5");
        final BuyAlbumActivity buy = TestSupport.start(BuyAlbumActivity.class, order);
        TestSupport.waitFor("the address on the order", () -> text(buy, R.id.person_view).equals("李女士"));
        assertEquals("13900000000", text(buy, R.id.tel_phone_view));
        // The order shows the region and the street joined into one field.
        assertEquals("广东省深圳市福田区深南大道2号", text(buy, R.id.address_view));
    }

    @Test
    public void eachEmptyFieldIsRefusedInFormOrder() {
        // This account has no saved address, so every field starts empty.
        TestSupport.login("13800000001", "123456");
        EditAddressActivity edit = open();
        assertEquals("", text(edit, R.id.city_info_view));
        TestSupport.click(edit.findViewById(R.id.confirm_btn));
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.name_view)).setText("张三");
        TestSupport.click(edit.findViewById(R.id.confirm_btn));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.tel_phone_view)).setText("13800000001");
        TestSupport.click(edit.findViewById(R.id.confirm_btn));
        assertEquals("请选择城市地址", ShadowToast.getTextOfLatestToast());
        // With no rows given, the picker is cancelled. It shows "已取消" and leaves the region empty.
        pickRegion(edit);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        pickRegion(edit, 1, 0, 3);
        TestSupport.click(edit.findViewById(R.id.confirm_btn));
        // Once the region is picked, only the detailed address is still missing.
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the screen open.
        assertFalse(edit.isFinishing());
    }
}

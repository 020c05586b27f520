/*
 * Shows a fixed-size popup with two tabs over the screen that holds the anchor view: the left tab
 * is a gift picker with a balance, a recharge link and a send button, and the right tab is a gift
 * ranking list. Tab clicks switch which panel is visible and ask the owning AnchorActivity to load
 * data through getSendGift or getGiftRank. The activity pushes results back through
 * setSendGiftList, setGiftList and setBalanceView, which hide the loading view and swap the
 * adapter rows. currentTab only drives the button colours in initTab, while panel visibility is
 * set separately by the tab clicks and the two list setters. Sending a gift and opening the
 * recharge screen are handed back to the activity.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.SizeUtils;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.adapter.GiftRankAdapter;
import com.peldevo.mvpcleanarchitecture.ui.adapter.SendGiftAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.GetGiftBean;
import com.peldevo.mvpcleanarchitecture.ui.entry.GiftBean;
import com.orhanobut.logger.Logger;

import java.util.List;

public class GiftPopupWindow implements View.OnClickListener {
    private PopupWindow popupWindow;
    private ListView giftRankListView;
    private LinearLayout sendGiftParentView;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView closeBtn;
    private SendGiftAdapter sendGiftAdapter;
    private GiftRankAdapter giftRankAdapter;

    /**
     * A value of 1 selects the left tab's styling in initTab and any other value selects the right
     * tab's; onClick only ever writes 1 or 2.
     */
    private int currentTab = 1;
    private View anchorView;
    private ListView sendGiftListview;
    private TextView balanceView;
    private Button sendGiftBtn;
    private TextView chargeBtn;

    private LinearLayout loadingView;
    private AnchorActivity context;

    public GiftPopupWindow(AnchorActivity context, View anchorView) {
        // context is assigned before initWindow because initWindow builds SendGiftAdapter from it,
        // and initTab later reads colours from its resources.
        this.anchorView = anchorView;
        this.context = context;
        initWindow();

        // Must run after initWindow(), which assigns giftRankListView.
        giftRankAdapter = new GiftRankAdapter(context);
        giftRankListView.setAdapter(giftRankAdapter);

        // currentTab is still 1 here, so the left button starts highlighted.
        initTab();
    }

    private void initWindow() {
        final LayoutInflater mInflater = (LayoutInflater) anchorView.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's own width and height below decide its size
        // instead of layout params from a root.
        final View contentView = mInflater.inflate(R.layout.gitf_layout, null);

        // Size is fixed at 200 by 430 dp, converted to pixels with the anchor's display density.
        popupWindow = new PopupWindow(contentView,
                SizeUtils.dp2px(anchorView.getContext(), 200),
                SizeUtils.dp2px(anchorView.getContext(), 430));
        // A non-null background together with focusable lets the popup take key input, and on
        // Android releases that need a background for it, lets it close on an outside touch or a
        // back press.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        leftBtn = (TextView) contentView.findViewById(R.id.left_gift_btn);
        rightBtn = (TextView) contentView.findViewById(R.id.right_gift_btn);
        closeBtn = (ImageView) contentView.findViewById(R.id.close_btn);
        giftRankListView = (ListView) contentView.findViewById(R.id.has_gift_listview);
        sendGiftParentView = (LinearLayout) contentView.findViewById(R.id.song_parent_view);
        loadingView = (LinearLayout) contentView.findViewById(R.id.loading_view);

        sendGiftListview = (ListView) contentView.findViewById(R.id.send_gift_list);
        balanceView = (TextView) contentView.findViewById(R.id.balace_view);
        chargeBtn = (TextView) contentView.findViewById(R.id.charge_btn);
        sendGiftBtn = (Button) contentView.findViewById(R.id.send_gift_btn);

        sendGiftAdapter = new SendGiftAdapter(context);
        sendGiftListview.setAdapter(sendGiftAdapter);

        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        chargeBtn.setOnClickListener(this);
        sendGiftBtn.setOnClickListener(this);

        // Tapping a new item clears the previous selection and starts its count at 1, while
        // tapping the selected item again adds one. Worked example: counts go 1, 2 up to 9, the
        // tenth tap makes 10, which is above 9 and becomes 99, and every later tap gives 100,
        // which is set back to 99.
        sendGiftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetGiftBean bean = sendGiftAdapter.getItem(position);
                if (!sendGiftAdapter.isSelected(position)) {
                    sendGiftAdapter.clearCheckedList();
                    bean.setCount(1);
                    sendGiftAdapter.setSeclectItem(position);
                } else {
                    bean.setCount(bean.getCount() + 1);
                    if (bean.getCount() > 9){
                        bean.setCount(99);
                    }
                }
                // The count lives on the bean itself, so the adapter is refreshed to redraw both
                // the number and the selection.
                sendGiftAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * giftList must be non-null, since its size is logged first. Switches to the ranking panel and
     * replaces every row in the ranking adapter.
     */
    public void setGiftList(List<GiftBean> giftList) {
        Logger.d("The data size is :" + giftList.size());
        loadingView.setVisibility(View.GONE);
        giftRankListView.setVisibility(View.VISIBLE);
        sendGiftParentView.setVisibility(View.GONE);
        giftRankAdapter.clear();
        giftRankAdapter.addAll(giftList);
        giftRankAdapter.notifyDataSetChanged();
    }

    /**
     * Does the same as setGiftList for the send panel, and also writes the balance text that the
     * recharge button later checks and forwards.
     */
    public void setSendGiftList(List<GetGiftBean> giftList, String balance) {
        Logger.d("The data size is :" + giftList.size());
        loadingView.setVisibility(View.GONE);
        giftRankListView.setVisibility(View.GONE);
        sendGiftParentView.setVisibility(View.VISIBLE);
        balanceView.setText(balance);
        sendGiftAdapter.clear();
        sendGiftAdapter.addAll(giftList);
        sendGiftAdapter.notifyDataSetChanged();
    }

    public void setBalanceView(String balance) {
        balanceView.setText(balance);
    }

    /**
     * Always reopens with the left tab highlighted but leaves panel visibility alone, so the panel
     * last chosen by a tab click or a list setter stays shown. With TOP|RIGHT gravity the 28 dp x
     * offset is measured from the right edge and the 140 dp y offset from the top.
     */
    public void show() {
        currentTab = 1;
        initTab();
        Context context = anchorView.getContext();
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT,
                SizeUtils.dp2px(context, 28), SizeUtils.dp2px(context, 140));
    }

    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void initTab() {
        if (currentTab == 1) {
            leftBtn.setTextColor(context.getResources().getColor(android.R.color.white));
            leftBtn.setBackgroundResource(R.drawable.bg_red_gift_btn);

            rightBtn.setTextColor(context.getResources().getColor(android.R.color.black));
            rightBtn.setBackgroundResource(R.drawable.bg_yellow_btn);
        } else {
            rightBtn.setTextColor(context.getResources().getColor(android.R.color.white));
            rightBtn.setBackgroundResource(R.drawable.bg_red_gift_btn);

            leftBtn.setTextColor(context.getResources().getColor(android.R.color.black));
            leftBtn.setBackgroundResource(R.drawable.bg_yellow_btn);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_gift_btn:
                sendGiftParentView.setVisibility(View.VISIBLE);
                giftRankListView.setVisibility(View.GONE);
                // The panel is shown before data is requested, and loadingView is not shown here,
                // so the old rows stay visible until setSendGiftList replaces them.
                context.getSendGift();

                currentTab = 1;
                initTab();
                break;
            case R.id.close_btn:
                popupWindow.dismiss();
                break;
            case R.id.right_gift_btn:
                sendGiftParentView.setVisibility(View.GONE);
                giftRankListView.setVisibility(View.VISIBLE);
                currentTab = 2;
                context.getGiftRank();

                initTab();
                break;
            case R.id.charge_btn:
                // The balance text is empty until setSendGiftList or setBalanceView has run; until
                // then recharge is refused with a toast and the popup stays open.
                if (TextUtils.isEmpty(balanceView.getText())){
                    Toast.makeText(context,"数据获取失败", Toast.LENGTH_LONG).show();
                    break;
                }
                // The balance is passed as a CharSequence under the extra key balance, and the
                // popup is dismissed only after the new screen has been started.
                Intent intent = new Intent(context, BuyBeiKeActivity.class);
                intent.putExtra("balance", balanceView.getText());
                context.startActivity(intent);
                dismiss();
                break;

            case R.id.send_gift_btn:
                // With no gift selected, only a toast is shown. The item-click handler clears the
                // checked list before each new selection, and the first entry the adapter returns
                // is sent; the popup stays open.
                if (sendGiftAdapter.getCheckedItemInfos().size() == 0){
                    Toast.makeText(context, "请选择礼物", Toast.LENGTH_LONG).show();
                    break;
                }

                GetGiftBean giftBean = sendGiftAdapter.getCheckedItemInfos().iterator().next();
                context.sendGift(giftBean);

                break;

        }
    }
}

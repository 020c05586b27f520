/*
 * Shows one anchor's detail screen, identified by the anchor_id intent extra. onCreate binds and
 * sizes the views, then fetches the anchor's info, which fills the header, the follow button and
 * the works list. Two tabs switch the shared list view between the works adapter and a paged
 * live-dynamics adapter; the tab state lives only in which dot image is visible. The follow
 * button, the comment box and the gift popup each send their own request. Every request runs on
 * the io scheduler, delivers on the main thread and is unsubscribed on DESTROY, so late answers
 * never touch a destroyed screen.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.models.network.subscriber.NetworkResponseSubscriber;
import com.peldevo.mvpcleanarchitecture.app.requestBody.CommentBody;
import com.peldevo.mvpcleanarchitecture.app.requestBody.SendGiftRequest;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AnchorInfoResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BaseResponse;
import com.peldevo.mvpcleanarchitecture.app.responseBody.DynamicsData;
import com.peldevo.mvpcleanarchitecture.app.responseBody.GetGiftResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.GiftResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SendGiftResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.AnchorDetailAdapter;
import com.peldevo.mvpcleanarchitecture.ui.adapter.LiveStarAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.AnchorDetailInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.AnchorInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.GetGiftBean;
import com.peldevo.mvpcleanarchitecture.ui.view.MyListview;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 主播详情界面
 */
public class AnchorActivity extends BaseActivity {
    /**
     * Cover image; its height is set in onCreate from the screen width, and the avatar block is
     * positioned from that height.
     */
    @Bind(R.id.cover_view)
    ImageView coverView;
    //封面上切换作品列表的黄点
    @Bind(R.id.albumWorkDotImgView)
    ImageView albumWorkDotImgView;
    //封面上切换直播列表的黄点
    @Bind(R.id.liveDotImgView)
    ImageView liveDotImgView;


    @Bind(R.id.user_photo)
    CircleImageView userPhoto;

    @Bind(R.id.name_view)
    TextView nameView;

    @Bind(R.id.city_view)
    TextView cityView;

    @Bind(R.id.auth_name_view)
    TextView authNameView;

    @Bind(R.id.live_name_view)
    TextView liveNameView;

    @Bind(R.id.anchor_name_view)
    TextView anchorNameView;

    @Bind(R.id.had_focus_person_view)
    TextView hadFocusPersonView;

    @Bind(R.id.info_list_view)
    MyListview infoListView;

    @Bind(R.id.msg_view)
    EditText msgView;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.focus_btn)
    TextView focusBtn;

    @Bind(R.id.user_parent_view)
    LinearLayout userParentView;

    @Bind(R.id.gift_btn)
    ImageView giftBtn;

    @Bind(R.id.send_btn)
    Button sendBtn;

    /**
     * Works-list adapter, created in onCreate only when an anchor id is present and refilled on
     * each successful info fetch.
     */
    private AnchorDetailAdapter anchorDetailAdapter;
    /**
     * Live-dynamics adapter, created on the first switch to the live tab and then reused.
     */
    private LiveStarAdapter liveStarAdapter;

    @Bind(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;
    //礼物弹出框
    private GiftPopupWindow giftPopupWindow;
    /**
     * Read once in onCreate. It is sent with the info, follow, comment, gift-rank and send-gift
     * requests.
     */
    private String anchorId;
    /**
     * Stays null until the first successful info answer, so code that may run earlier checks for
     * null.
     */
    private AnchorInfo anchorInfo;
    //关注状态类型
    private String focusType = "1";
    //动态直播请求分页
    private int pageIndex = 1;

    //留言
    @Bind(R.id.leaveMsgLinLay)
    protected LinearLayout leaveMsgLinLay;

    @Bind(R.id.leaveMsgBtnLinLay)
    protected LinearLayout leaveMsgBtnLinLay;

    /**
     * The steps must stay in this order: views are bound before any is touched, and the cover
     * height is set before the avatar margin is computed from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor);
        ButterKnife.bind(this);
        // Needs the bound container, so it must come after ButterKnife.bind.
        initLoadMoreView();
        //实例化礼物弹出框
        giftPopupWindow = new GiftPopupWindow(this, giftBtn);

        //按屏幕宽度5:3的比例设置封面的高度
        int width = ScreenUtils.getScreenWidth(this);
        ViewGroup.LayoutParams coverParam = coverView.getLayoutParams();
        // The width is divided as a float before scaling, e.g. a 1080 px screen gives 1080 / 5 * 3
        // = 648 px.
        coverParam.height = (int) ((width / 5f) * 3);
        coverView.setLayoutParams(coverParam);

        anchorId = getIntent().getStringExtra("anchor_id");
        //设置主播头像的距离
        RelativeLayout.LayoutParams userPram = (RelativeLayout.LayoutParams) userParentView.getLayoutParams();
        // The avatar block starts 45 dp above the bottom of the cover, so it overlaps the cover's
        // lower edge; at density 3 that is 648 - 135 = 513 px from the top.
        int top = coverParam.height - SizeUtils.dp2px(this, 45);
        userPram.setMargins(0, top, 0, 0);
        userParentView.setLayoutParams(userPram);
        Logger.d(userPram.width + " " + userPram.height + " " + top);

        // The layout steps above run even without an id. In that case a toast is shown and the
        // activity finishes before any adapter is set or request sent.
        if (anchorId == null) {
            showToast("参数错误");
            finish();
        } else {
            //让ScrollView先于子控件获取焦点
            scrollView.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
            // Touching anywhere in the scroll area pulls focus back to the ScrollView, which takes
            // it off the comment box. Returning false lets the ScrollView still scroll on the same
            // touch.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    v.requestFocusFromTouch();
                    return false;
                }
            });

            anchorDetailAdapter = new AnchorDetailAdapter(this);
            infoListView.setAdapter(anchorDetailAdapter);

            getAnchorInfo(anchorId);

            // An item of type "1" opens the album screen with its id as page_id; any other type
            // opens the photo screen with its id as photo_id.
            anchorDetailAdapter.setOnInfoClick(new AnchorDetailAdapter.OnInfoClick() {
                @Override
                public void onClick(AnchorDetailInfo anchorDetailInfo) {
                    //type 1专辑，其他为图片
                    if (anchorDetailInfo.getType().equals("1")) {
                        Intent intent = new Intent(AnchorActivity.this, AlbumDetailActivity.class);
                        intent.putExtra("page_id", anchorDetailInfo.getTypeId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(AnchorActivity.this, BeautyDetailActivity.class);
                        intent.putExtra("photo_id", anchorDetailInfo.getTypeId());
                        startActivity(intent);
                    }
                }
            });


        }
    }

    /**
     * 获取主播信息
     */
    private void getAnchorInfo(final String anchorId) {
        // Called from onCreate and again after each successful follow toggle.
        apiService.anchorInfo(anchorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .compose(this.<AnchorInfoResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<AnchorInfoResult>() {
                    @Override
                    public void call(AnchorInfoResult anchorInfoResult) {
                        // Status 0 means success; any other status goes to doError with the server
                        // message.
                        if (anchorInfoResult.getStatus() == 0) {
                            // The id comes from the request argument, which the follow and
                            // comment calls send too, also before this answer.
                            anchorInfo = anchorInfoResult.getData();
                            anchorInfo.setId(anchorId);
                            //显示封面
                            Glide.with(AnchorActivity.this).load(anchorInfo.getDisplay()).placeholder(R.mipmap.icon_default_slider).error(R.mipmap.icon_default_slider)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(coverView);

                            Glide.with(AnchorActivity.this).load(anchorInfo.getAvatar()).placeholder(R.mipmap.icon_default_header).error(R.mipmap.icon_default_header)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(userPhoto);
                            nameView.setText(anchorInfo.getName());
                            authNameView.setText(anchorInfo.getAuth_name());
                            liveNameView.setText(anchorInfo.getLive_company());
                            anchorNameView.setText(anchorInfo.getLive_name());

                            // Sex 1 chooses the "him" wording, any other value the "her" wording.
                            if (anchorInfo.getSex() == 1) {
                                hadFocusPersonView.setText(anchorInfo.getFocus_num() + "人已关注他");
                            } else {
                                hadFocusPersonView.setText(anchorInfo.getFocus_num() + "人已关注她");
                            }

                            cityView.setText("所在城市 " + anchorInfo.getAddress());

                            // Followed "1" sets focusType to "0", so the button shows the followed
                            // label and the next tap sends "0". The type is never set back to "1"
                            // here; after an unfollow the toggle in onClick has already done that.
                            if (anchorInfo.getFollowed().equals("1")) {
                                focusType = "0";
                            }

                            //初始化关注按钮
                            initFocusBtn();

                            //设置头像和name
                            for (AnchorDetailInfo anchorDetail : anchorInfo.getAnchorList()) {
                                // Each list item is given the anchor's avatar and name, so the
                                // adapter can draw them without reaching back to anchorInfo.
                                anchorDetail.setAvatar(anchorInfo.getAvatar());
                                anchorDetail.setName(anchorInfo.getName());
                            }

                            // Clearing first makes a refetch after following replace the list
                            // instead of appending a second copy.
                            anchorDetailAdapter.clear();
                            anchorDetailAdapter.addAll(anchorInfo.getAnchorList());
                            anchorDetailAdapter.notifyDataSetChanged();
                        } else {
                            //异常处理
                            doError(anchorInfoResult.getStatus(), anchorInfoResult.getMsg(), true);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed fetch is only logged; the placeholders and the default button
                        // text stay.
                        Logger.d(throwable);
                    }
                });
    }

    /**
     * Draws the button from focusType: "0" shows the followed label. Any other value shows a bold
     * "+" followed by the follow label, worded by sex, with the "her" wording when anchorInfo is
     * still null.
     */
    private void initFocusBtn() {
        if (focusType.equals("0")) {
            focusBtn.setText("已关注");
        } else {
            // The text is cleared first because the label is built by appending; without this a
            // redraw would add to the old text.
            focusBtn.setText("");
            SpannableString info = new SpannableString("+");
            // The span covers the whole one-character string, range 0 to 1, so only the "+" is
            // bold.
            info.setSpan(new StyleSpan(Typeface.BOLD), 0, info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            focusBtn.append(info);
            if (anchorInfo != null && anchorInfo.getSex() == 1) {
                focusBtn.append("关注他");
            } else {
                focusBtn.append("关注她");
            }
        }
    }

    /**
     * Four ids arrive here through one method, and the switch on the view id picks the action.
     */
    @OnClick({R.id.gift_btn, R.id.focus_btn, R.id.look_msg_btn,R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_btn:
                //发送评论
                String msg=msgView.getText().toString();
                // An empty comment shows a hint and leaves before any dialog or request.
                if(StringUtils.isEmpty(msg)){
                    showToast("请输入评论内容");
                    break;
                }
                // The dialog is not cancelable, and both the success and the error callbacks
                // dismiss it, so it never stays up after an answer.
                showProgressDialog("友情提示", "数据处理中...", false);
                CommentBody commentBody=new CommentBody();
                commentBody.setAnchor_id(anchorId);
                commentBody.setContent(msg);
                commentBody.setUser_id(MvpCleanApplication.getApplicationComponent().getApplication().getLoginUserId());
                apiService.comment(commentBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                        .compose(this.<NetworkResult>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult networkResult) {
                                dismissProgresDialog();
                                if (networkResult.getStatus() == 0) {
                                    showToast("评论成功");
                                    // The box is cleared only on success, so after a failure the
                                    // text remains for another try.
                                    msgView.setText("");
                                } else {
                                    //异常处理
                                    doError(networkResult.getStatus(), networkResult.getMsg(), true);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dismissProgresDialog();
                                showToast("网络请求出错");
                            }
                        });
                break;
            // The popup opens at once and the gift list and balance fill in when getSendGift
            // answers.
            case R.id.gift_btn:
                //送礼物
                giftPopupWindow.show();
                //请求送礼物
                getSendGift();
                break;

            case R.id.look_msg_btn:
                //查看留言
                Intent intent=new Intent(this,MessageActivity.class);
                // The message screen gets the anchor id and, from the info if it has loaded, the
                // anchor's name.
                intent.putExtra("anchor_id",anchorId);
                // Before the info has loaded the board gets no name.
                String name=anchorInfo==null?"":anchorInfo.getName();
                intent.putExtra("anchor_name", name);
                startActivity(intent);
                break;
            case R.id.focus_btn:
                //关注,取消关注
                showProgressDialog("友情提示", "数据处理中...", false);
                // Sends the current focusType. On success it flips "1" to "0" or "0" to "1",
                // redraws the button, then refetches the info to update the follower count. E.g.
                // not followed: "1" is sent, focusType becomes "0", and the button shows the
                // followed label.
                apiService.follow(anchorId, focusType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                        .compose(this.<NetworkResult>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult networkResult) {
                                dismissProgresDialog();
                                if (networkResult.getStatus() == 0) {
                                    showToast("操作成功");
                                    //修改关注类型
                                    if (focusType.equals("1")) {
                                        focusType = "0";
                                    } else {
                                        focusType = "1";
                                    }
                                    //初始化关注按钮
                                    initFocusBtn();
                                    //更新关注状态
                                    getAnchorInfo(anchorId);
                                } else {
                                    //异常处理
                                    doError(networkResult.getStatus(), networkResult.getMsg(), true);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dismissProgresDialog();
                                showToast("网络请求出错");
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 请求礼物排行榜
     */
    public void getGiftRank() {
        // A non-zero status is ignored silently, and the popup keeps whatever list it had.
        apiService.getGiftRank(anchorId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .compose(this.<GiftResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<GiftResult>() {
                    @Override
                    public void call(GiftResult result) {
                        if (result.getStatus() == 0) {
                            if (giftPopupWindow != null)
                                giftPopupWindow.setGiftList(result.getData().getRankList());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("网络请求出错");
                    }
                });
    }

    /**
     * 获取可用来赠送的礼物列表
     */
    public void getSendGift() {
        // Fills the popup with the giftable items together with the user's balance from the same
        // answer.
        apiService.getGift().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .compose(this.<GetGiftResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<GetGiftResult>() {
                    @Override
                    public void call(GetGiftResult getGiftResult) {
                        if (getGiftResult.getStatus() == 0) {
                            if (giftPopupWindow != null)
                                giftPopupWindow.setSendGiftList(getGiftResult.getData().getGiftList(), getGiftResult.getData().getBalance());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("网络请求出错");
                    }
                });
    }

    /**
     * 送礼物消费
     */
    public void sendGift(GetGiftBean getGiftBean) {
        SendGiftRequest sendGiftRequest = new SendGiftRequest();
        sendGiftRequest.setAnchorId(anchorId);
        sendGiftRequest.setGiftId(getGiftBean.getGiftId());
        // The count is sent as text, e.g. a count of 3 becomes "3".
        sendGiftRequest.setNum("" + getGiftBean.getCount());

        apiService.sendGift(sendGiftRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .compose(this.<SendGiftResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<SendGiftResult>() {
                    @Override
                    public void call(SendGiftResult sendGiftResult) {
                        // On success the toast confirms it and the popup's balance is updated from
                        // the answer. Otherwise the server's message is shown as it is.
                        if (sendGiftResult.getStatus() == 0) {
                            showToast("赠送成功");
                            if (giftPopupWindow != null)
                                giftPopupWindow.setBalanceView(sendGiftResult.getData().getBalance());
                        } else {
                            showToast(sendGiftResult.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("网络请求出错");
                    }
                });
    }

    /**
     * Sets up paging for the live tab. The handler reads the tab from the works dot, so it follows
     * whatever the last tab click set.
     */
    private void initLoadMoreView() {
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                //直播列表加载更多. The works list comes whole, so its tab has nothing more.
                if (albumWorkDotImgView.getVisibility() == View.VISIBLE) {
                    // The arguments mean not empty and no more data, which stops further load-more
                    // calls on this tab.
                    loadMoreContainer.loadMoreFinish(false, false);
                } else {
                    requestDynamicsList(false);
                }
            }
        });
        // Uses the library's default footer view for the loading state.
        loadMoreListViewContainer.useDefaultHeader();
    }

    /**
     * 显示切换listview
     */
    private void switchListView() {
        // The works tab reattaches its adapter without refetching. The live tab creates its
        // adapter once, then always reloads from page 1.
        if (albumWorkDotImgView.getVisibility() == View.VISIBLE) {
            //作品列表
            infoListView.setAdapter(anchorDetailAdapter);
        } else {
            //直播列表
            if (liveStarAdapter == null) {
                liveStarAdapter = new LiveStarAdapter(this);
            }
            infoListView.setAdapter(liveStarAdapter);
            requestDynamicsList(true);
        }
    }


    /**
     * 请求直播动态列表
     */
    public void requestDynamicsList(final boolean isRefresh) {
        // A refresh shows a dialog and restarts at page 1. A load-more keeps the current
        // pageIndex, which the previous answer has already advanced.
        if (isRefresh) {
            showProgressDialog(false);
            pageIndex = 1;
        }


        // No extra query parameters are sent; only the page number changes between calls.
        Map<String, String> paramMap = new HashMap<>();
        apiService.getDynamics(pageIndex, paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .compose(this.<BaseResponse<DynamicsData>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetworkResponseSubscriber<BaseResponse<DynamicsData>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<DynamicsData> resultBaseResponse) {
                        super.onSuccess(resultBaseResponse);
                        DynamicsData dynamicsData = resultBaseResponse.getData();
                        if (dynamicsData != null) {
                            // On a refresh the old items are cleared only once data has arrived,
                            // so a failed refresh leaves the previous list in place.
                            if (isRefresh) {
                                liveStarAdapter.clear();
                            }

                            if (dynamicsData.getDynamicsList() != null) {
                                liveStarAdapter.addAll(dynamicsData.getDynamicsList());
                                liveStarAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFinish(BaseResponse<DynamicsData> resultBaseResponse, int totalPage) {
                        super.onFinish(resultBaseResponse, totalPage);
                        // A load-more ends on every answer. A failed one (totalPage -1) leaves
                        // pageIndex, so the same page is asked for again.
                        //判断是否可以加载更多
                        if (!isRefresh) {
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        // pageIndex advances only when a page count comes back. E.g. with 3 pages,
                        // page 1 and page 2 each leave loading on; at page 3 the check 3 >= 3
                        // turns it off, and pageIndex becomes 4.
                        if (totalPage > 0) {
                            if (pageIndex >= totalPage) {
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                            } else {
                                //设置可以继续滚动加载
                                loadMoreListViewContainer.setAutoLoadMore(true);
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            pageIndex++;
                        }
                        // The dialog is dismissed on every finish, including load-more calls that
                        // did not show one.
                        dismissProgresDialog();
                    }
                });
    }

    /**
     * 作品列表点击
     */
    @OnClick(R.id.albumWorkLinLay)
    public void albumWorkClick() {
        // The dot visibility is the tab state read by switchListView, so it must be set before
        // switchListView runs.
        albumWorkDotImgView.setVisibility(View.VISIBLE);
        // The live dot is hidden with INVISIBLE, not GONE, so the header keeps its layout.
        liveDotImgView.setVisibility(View.INVISIBLE);

        leaveMsgLinLay.setVisibility(View.VISIBLE);
        // The comment bar and the look-message button are shown only on this tab.
        leaveMsgBtnLinLay.setVisibility(View.VISIBLE);

        //设置adjustResize，弹出输入法时调整界面大小
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        switchListView();
    }

    /**
     * 直播列表点击
     */
    @OnClick(R.id.liveLinLay)
    public void liveClick() {
        // The dots are set before switchListView runs, for the same reason as on the works tab.
        albumWorkDotImgView.setVisibility(View.INVISIBLE);
        liveDotImgView.setVisibility(View.VISIBLE);

        // GONE removes the comment bar and its button from the layout so the list takes their
        // space.
        leaveMsgLinLay.setVisibility(View.GONE);
        leaveMsgBtnLinLay.setVisibility(View.GONE);

        //设置adjustNothing，弹出输入法时界面不做调整
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // On the live tab this always reloads the first page, even when the tab was already
        // showing.
        switchListView();
    }
}

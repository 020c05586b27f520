/*
 * Fills each row of a list of DynamicsInfo posts with a picture, avatar, author, area, time, text,
 * up to three comment previews, and like, comment and share actions. The adapter is built with
 * either a Fragment or an Activity. Each helper checks fragment first and falls back to activity,
 * whether it is loading images, starting screens, showing the progress dialog or tying network
 * calls to the host's lifecycle. getView reuses a ViewHolder kept in the row's tag, and
 * ViewHolder.setData rebinds every view and listener for the item at that position. A like click
 * sends apiService.like and flips the item's is_like on success. The comment actions open
 * showCommentDialog, whose publish button calls requestPublishComment, and sharing goes through
 * OnekeyShare.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.tedcoder.wkvideoplayer.util.DensityUtil;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.models.ApiService;
import com.peldevo.mvpcleanarchitecture.app.models.network.subscriber.NetworkResponseSubscriber;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BaseResponse;
import com.peldevo.mvpcleanarchitecture.app.util.DateUtil;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.AnchorActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.CommentListActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.CommentInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.DynamicsInfo;
import com.peldevo.mvpcleanarchitecture.ui.fragment.LiveStarFragment;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveStarAdapter extends BaseListAdapter<DynamicsInfo> {

    /**
     * Only one of fragment and activity is set, by whichever constructor built the adapter; the
     * other stays null. Every branch below tests fragment first.
     */
    private Fragment fragment;
    private Activity activity;
    /**
     * Fetched once per adapter from the application component and used for the like and comment
     * requests.
     */
    private ApiService apiService;

    /**
     * Fragment host. The network calls cast it to BaseFragment, and the progress dialog casts its
     * activity to BaseActivity, so both must hold or the casts throw ClassCastException.
     */
    public LiveStarAdapter(Fragment mFragment) {
        this.fragment = mFragment;
        apiService = MvpCleanApplication.getApplicationComponent().getApiService();
    }

    /**
     * Activity host. The lifecycle binding and the progress dialog both cast it to BaseActivity.
     */
    public LiveStarAdapter(Activity activity) {
        this.activity = activity;
        apiService = MvpCleanApplication.getApplicationComponent().getApiService();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and given a new holder only when no recycled view is passed in. A
        // recycled row returns its holder through getTag, so each row view looks up its child
        // views only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_star, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        DynamicsInfo dynamicsInfo = list.get(position);
        // setData resets visibility and listeners as well as text, because a recycled row still
        // carries the state of the item it showed before.
        holder.setData(dynamicsInfo, position);

        return convertView;
    }

    /**
     * A non-static inner class, so setData can reach the adapter's fragment, activity, apiService
     * and dialog helpers.
     */
    class ViewHolder {
        @Bind(R.id.avatarImgView)
        CircleImageView avatarImgView;
        @Bind(R.id.anchorNameTxtView)
        TextView anchorNameTxtView;
        @Bind(R.id.areaLinLay)
        LinearLayout areaLinLay;
        @Bind(R.id.areaTxtView)
        TextView areaTxtView;
        @Bind(R.id.createtimeTxtView)
        TextView createtimeTxtView;
        @Bind(R.id.contentTxtView)
        TextView contentTxtView;
        @Bind(R.id.likeCountTxtView)
        TextView likeCountTxtView;
        @Bind(R.id.commentCountTxtView)
        TextView commentCountTxtView;
        @Bind(R.id.lookAllTxtView)
        TextView lookAllTxtView;
        @Bind(R.id.imgView)
        ImageView imgeView;
        @Bind(R.id.likeImgView)
        ImageView likeImgView;
        @Bind(R.id.iconCommentImgView)
        ImageView iconCommentImgView;
        @Bind(R.id.likeFrameLay)
        FrameLayout likeFrameLay;
        @Bind(R.id.commentFrameLay)
        FrameLayout commentFrameLay;
        @Bind(R.id.firstCommentFrameLay)
        FrameLayout firstCommentFrameLay;
        @Bind(R.id.secondCommentFrameLay)
        FrameLayout secondCommentFrameLay;
        @Bind(R.id.thirdCommentFrameLay)
        FrameLayout thirdCommentFrameLay;
        @Bind(R.id.likeCommentLinLay)
        LinearLayout likeCommentLinLay;
        @Bind(R.id.commentContentLinLay)
        LinearLayout commentContentLinLay;
        @Bind(R.id.shareFrameLay)
        FrameLayout shareFrameLay;

        /**
         * After binding, the main image view is made square at the full screen width. On a screen
         * 1080 pixels wide it becomes 1080 by 1080.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);

            int width = ScreenUtils.getScreenWidth(view.getContext());
            ViewGroup.LayoutParams para = imgeView.getLayoutParams();
            para.height = width;
            para.width = width;
            imgeView.setLayoutParams(para);
        }

        public void setData(final DynamicsInfo dynamicsInfo, int position) {
            RequestManager imgRequestManager;
            // Glide is started from the host, so the loads follow that host's lifecycle. The same
            // default drawable is used as both the placeholder and the error image.
            // DiskCacheStrategy.ALL caches the source and the resized result, and dontAnimate
            // skips the crossfade.
            if (fragment != null)
                imgRequestManager = Glide.with(fragment);
            else
                imgRequestManager = Glide.with(activity);
            imgRequestManager.load(dynamicsInfo.getPicture())
                    .placeholder(R.mipmap.icon_default_beauty)
                    .error(R.mipmap.icon_default_beauty)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(imgeView);

            RequestManager avatarRequestManager;
            if (fragment != null)
                avatarRequestManager = Glide.with(fragment);
            else
                avatarRequestManager = Glide.with(activity);
            avatarRequestManager.load(dynamicsInfo.getAvatar())
                    .placeholder(R.mipmap.icon_default_beauty)
                    .error(R.mipmap.icon_default_beauty)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(avatarImgView);

            // Opens AnchorActivity for this post's author, passing the anchor id under
            // "anchor_id". The activity is started through whichever host is set.
            avatarImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AnchorActivity.class);
                    intent.putExtra("anchor_id", dynamicsInfo.getAnchorId());
                    if (fragment != null)
                        fragment.startActivity(intent);
                    else
                        activity.startActivity(intent);
                }
            });
            anchorNameTxtView.setText(dynamicsInfo.getAnchorName());
            // TextUtils.isEmpty covers both null and "", and in either case the whole area row is
            // hidden.
            if (TextUtils.isEmpty(dynamicsInfo.getArea())) {
                areaLinLay.setVisibility(View.GONE);
            } else {
                areaLinLay.setVisibility(View.VISIBLE);
                areaTxtView.setText(dynamicsInfo.getArea());
            }

            // DateUtil builds the displayed time from the current time string and the post's
            // createtime.
            createtimeTxtView.setText(DateUtil.getDisplayDateTime(DateUtil.getNowString(), dynamicsInfo.getCreatetime()));

            contentTxtView.setText(dynamicsInfo.getContent());

            // Previews are shown only when the comment list exists and has entries. Otherwise the
            // else branch hides the comment icon, all three preview slots and the count row.
            if (dynamicsInfo.getCommentList() != null && dynamicsInfo.getCommentList().size() > 0) {
                iconCommentImgView.setVisibility(View.VISIBLE);
                // The loop always visits all three slots, and slot i shows comment i only if that
                // comment exists. With two comments, slots 0 and 1 show them, and slot 2 is hidden
                // with its tag and listener cleared so a recycled row keeps no stale click. Inside
                // the loop, the local commentFrameLay shadows the field of the same name.
                FrameLayout[] commentFrameLays = new FrameLayout[]{firstCommentFrameLay, secondCommentFrameLay, thirdCommentFrameLay};
                for (int i = 0; i < 3; i++) {
                    FrameLayout commentFrameLay = commentFrameLays[i];
                    if (i < dynamicsInfo.getCommentList().size()) {
                        final CommentInfo commentInfo = dynamicsInfo.getCommentList().get(i);
                        LinearLayout liveStarCommentLinLay = (LinearLayout) commentFrameLay.findViewById(R.id.liveStarCommentLinLay);
                        TextView contentTxtView = (TextView) commentFrameLay.findViewById(R.id.contentTxtView);
                        // Only the first slot's inner layout has its bottom margin set to zero.
                        if (i == 0) {
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) liveStarCommentLinLay.getLayoutParams();
                            lp.bottomMargin = 0;
                        }
                        // With a reply_user, the text is the commenter's name, a reply marker, the
                        // replied user's name, then the content. Without one, it is just the name
                        // and the content.
                        if (commentInfo.getReply_user() != null) {
                            contentTxtView.setText(commentInfo.getUserName() + " 回复 " + commentInfo.getReply_user().getReply_userName() + ": " + commentInfo.getContent());
                        } else {
                            contentTxtView.setText(commentInfo.getUserName() + ": " + commentInfo.getContent());
                        }
                        // Tapping a preview opens the dialog with this comment as the reply
                        // target, so the new comment is sent with that comment's id.
                        commentFrameLay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCommentDialog(dynamicsInfo, commentInfo);
                            }
                        });
                        commentFrameLay.setVisibility(View.VISIBLE);
                    } else {
                        commentFrameLay.setTag(null);
                        commentFrameLay.setOnClickListener(null);
                        commentFrameLay.setVisibility(View.GONE);
                    }
                }
                ViewGroup.MarginLayoutParams commentContentLinLayLp = (ViewGroup.MarginLayoutParams) commentContentLinLay.getLayoutParams();
                // Three is the number of preview slots. With getCommentNumInt at 5, the preview
                // block loses its top margin, the like and comment counts are filled in, "look
                // all" opens CommentListActivity with topicId set to the post's uid, and the count
                // row is shown. With 3 or fewer, the top margin becomes 8 dp converted to pixels
                // and the count row is hidden.
                if (dynamicsInfo.getCommentNumInt() > 3) {
                    commentContentLinLayLp.topMargin = 0;
                    likeCountTxtView.setText(dynamicsInfo.getLike_count() + "个喜欢");
                    commentCountTxtView.setText(dynamicsInfo.getCommentNum() + "条评论");
                    lookAllTxtView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), CommentListActivity.class);
                            intent.putExtra("topicId", dynamicsInfo.getUid());
                            if (fragment != null)
                                fragment.startActivity(intent);
                            else
                                activity.startActivity(intent);
                        }
                    });
                    likeCommentLinLay.setVisibility(View.VISIBLE);
                } else {
                    commentContentLinLayLp.topMargin = DensityUtil.dip2px(getContext(), 8);
                    likeCommentLinLay.setVisibility(View.GONE);
                }
            } else {
                iconCommentImgView.setVisibility(View.GONE);
                firstCommentFrameLay.setVisibility(View.GONE);
                secondCommentFrameLay.setVisibility(View.GONE);
                thirdCommentFrameLay.setVisibility(View.GONE);
                likeCommentLinLay.setVisibility(View.GONE);
            }

            // An is_like of "0" shows the white icon. Any other value, including null, shows the
            // red one.
            if ("0".equalsIgnoreCase(dynamicsInfo.getIs_like())) {
                likeImgView.setImageResource(R.drawable.icon_like_white);
            } else {
                likeImgView.setImageResource(R.drawable.icon_like_red);
            }

            // The item is stored in the view's tag and read back on click, so the listener acts on
            // whatever item is currently bound to this row.
            likeFrameLay.setTag(dynamicsInfo);
            likeFrameLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog();
                    final DynamicsInfo dynamicsInfoItem = (DynamicsInfo) v.getTag();
                    // type is the state to request: "0" becomes "1", and any other value becomes
                    // "0".
                    final String type = ("0".equals(dynamicsInfoItem.getIs_like()) ? "1" : "0");
                    // The request runs on the io scheduler and its result arrives on the main
                    // thread. bindUntilEvent ends the subscription at the fragment's DESTROY_VIEW
                    // or the activity's DESTROY. The clicked item is handed to the subscriber and
                    // comes back in onSuccess as targetObj.
                    apiService.like(dynamicsInfoItem.getUid(), type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .compose(fragment != null ? ((BaseFragment) fragment).bindUntilEvent(FragmentEvent.DESTROY_VIEW) : ((BaseActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new NetworkResponseSubscriber<BaseResponse<String>>(dynamicsInfoItem) {

                                @Override
                                public void onSuccess(BaseResponse<String> stringBaseResponse, Object targetObj) {
                                    // Storing the requested type in is_like and calling
                                    // notifyDataSetChanged redraws the rows, so the icon flips
                                    // from white to red or back.
                                    super.onSuccess(stringBaseResponse, targetObj);
                                    DynamicsInfo currDynamicsInfo = (DynamicsInfo) targetObj;
                                    currDynamicsInfo.setIs_like(type);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFinish(BaseResponse<String> stringBaseResponse, int totalPage) {
                                    // Closes the progress dialog that was opened when the like was
                                    // clicked.
                                    super.onFinish(stringBaseResponse, totalPage);
                                    dismissProgresDialog();
                                }
                            });
                }
            });

            // This is the field commentFrameLay, the comment button, not the loop's local. It
            // opens the dialog with a null reply target, which sends a top-level comment.
            commentFrameLay.setTag(dynamicsInfo);
            commentFrameLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DynamicsInfo dynamicsInfoItem = (DynamicsInfo) v.getTag();
                    showCommentDialog(dynamicsInfoItem, null);
                }
            });

            // Like the other actions, share reads its item from the tag at click time.
            shareFrameLay.setTag(dynamicsInfo);
            shareFrameLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DynamicsInfo dynamicsInfoItem = (DynamicsInfo) v.getTag();
                    showShare(dynamicsInfoItem);
                }
            });
        }
    }

    /**
     * commentId is null for a top-level comment and the replied comment's id otherwise. On success
     * the list is reloaded with requestDynamicsList(true), but only when the host is a
     * LiveStarFragment or an AnchorActivity, and then the dialog is dismissed. The progress dialog
     * is closed in onFinish.
     */
    private void requestPublishComment(final DynamicsInfo dynamicsInfo, String content, CommentInfo replyCommentInfo, final Dialog dialog) {
        String topicId = dynamicsInfo.getUid();
        String commentId = replyCommentInfo == null ? null : replyCommentInfo.getCommentId();
        apiService.sendComment(topicId, content, commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .compose(fragment != null ? ((BaseFragment) fragment).bindUntilEvent(FragmentEvent.DESTROY_VIEW) : ((BaseActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetworkResponseSubscriber<BaseResponse<String>>(dynamicsInfo) {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse, Object targetObj) {
                        super.onSuccess(stringBaseResponse, targetObj);
                        if (fragment != null && fragment instanceof LiveStarFragment)
                            ((LiveStarFragment) fragment).requestDynamicsList(true);
                        else if (activity != null && activity instanceof AnchorActivity)
                            ((AnchorActivity) activity).requestDynamicsList(true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFinish(BaseResponse<String> stringBaseResponse, int totalPage) {
                        super.onFinish(stringBaseResponse, totalPage);
                        dismissProgresDialog();
                    }
                });
    }

    /**
     * Returns the fragment's context when a fragment hosts the adapter, and otherwise the activity
     * itself.
     */
    private Context getContext() {
        return (fragment != null ? fragment.getContext() : activity);
    }

    /**
     * The progress dialog always goes through a BaseActivity: the fragment's activity, or the
     * activity host.
     */
    private void showProgressDialog() {
        if (fragment != null)
            ((BaseActivity) fragment.getActivity()).showProgressDialog(null, null, false);
        else
            ((BaseActivity) activity).showProgressDialog(null, null, false);
    }

    private void dismissProgresDialog() {
        if (fragment != null)
            ((BaseActivity) fragment.getActivity()).dismissProgresDialog();
        else
            ((BaseActivity) activity).dismissProgresDialog();
    }

    /**
     * commentInfo is null for a top-level comment and holds the target comment for a reply.
     */
    private void showCommentDialog(final DynamicsInfo dynamicsInfoItem, final CommentInfo commentInfo) {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogNoAnimStyle);
        dialog.setContentView(R.layout.dialog_comment_layout);
        // The dialog window is widened to the screen width. SOFT_INPUT_ADJUST_RESIZE resizes the
        // window when the keyboard opens, so the input stays in view.
        dialog.getWindow().getAttributes().width = ScreenUtils.getScreenWidth(getContext());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View bgView = dialog.findViewById(R.id.bgView);
        final TextView publishTxtView = (TextView) dialog.findViewById(R.id.publishTxtView);
        final EditText contentEditTxt = (EditText) dialog.findViewById(R.id.contentEditTxt);
        contentEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish button is enabled only while the text is non-empty, and the two
                // colours mark its enabled and disabled states.
                if (s.length() > 0) {
                    publishTxtView.setEnabled(true);
                    publishTxtView.setBackgroundColor(Color.parseColor("#422f43"));
                } else {
                    publishTxtView.setEnabled(false);
                    publishTxtView.setBackgroundColor(Color.parseColor("#cecece"));
                }
            }
        });

        // Tapping the background view dismisses the dialog, in addition to the
        // cancel-on-outside-touch setting.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        publishTxtView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Checks the enabled state before sending, so empty text is never published. The
                // progress dialog opens before the request and is closed in the request's
                // onFinish.
                if (v.isEnabled()) {
                    showProgressDialog();
                    String content = contentEditTxt.getText().toString();
                    requestPublishComment(dynamicsInfoItem, content, commentInfo, dialog);
                }
            }
        });

        // The keyboard opens when the dialog is shown and closes on any dismissal, including the
        // one after a successful publish.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                KeyboardUtils.showSoftInput(getContext(), contentEditTxt);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyboardUtils.hideSoftInput(getContext(), contentEditTxt);
            }
        });

        dialog.show();
    }

    /**
     * Opens the OnekeyShare sheet with SSO turned off for authorization.
     */
    private void showShare(DynamicsInfo dynamicsInfo) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // If the post has no content, the title falls back to a fixed app name.
        String shareTitle = dynamicsInfo.getContent();
        if (TextUtils.isEmpty(shareTitle))
            shareTitle = "示例应用";
        // The same share link, built from the post's uid, is used as the title link, the share url
        // and the site url.
        String shareUrl = "http://www.dynamics-share.example/dist/dynamics.html?topicId=" + dynamicsInfo.getUid();
        // title标题
        oks.setTitle(shareTitle);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareUrl);
        // imageUrl是图片的网络路径
        String picture = dynamicsInfo.getPicture();
        // An image is attached only when the post has a non-empty picture url.
        if (!TextUtils.isEmpty(picture))
            oks.setImageUrl(picture);
        // url是分享的链接
        oks.setUrl(shareUrl);
        // site是分享此内容的网站名称
        oks.setSite("示例应用");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareUrl);
        // 启动分享GUI
        oks.show(getContext());
    }
}

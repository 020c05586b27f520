/*
 * Shows CommentInfo items as comment rows with an avatar, a VIP badge, the author, an optional
 * reply target and the text. getView reuses the ViewHolder kept in the row's tag and hands the
 * item to setData. setData loads the avatar with Glide and, for VIP authors only, wires the avatar
 * so a tap opens VIPInfoActivity for that user.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.activity.VIPInfoActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.CommentInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentListAdapter extends BaseListAdapter<CommentInfo> {

    /**
     * This is an Activity and not just a Context because the avatar click starts an activity with
     * it; it also scopes Glide loads.
     */
    private Activity activity;

    public CommentListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentListAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params without adding it to the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
            viewHolder = new CommentListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentListAdapter.ViewHolder) convertView.getTag();
        }
        // Reads the base class's list directly, so position must lie inside it.
        CommentInfo commentInfo = list.get(position);
        viewHolder.setData(commentInfo, position);

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.avatarImgView)
        CircleImageView avatarImgView;
        @Bind(R.id.vipImgView)
        ImageView vipImgView;
        @Bind(R.id.nickNameTxtView)
        TextView nickNameTxtView;
        @Bind(R.id.contentTxtView)
        TextView contentTxtView;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void setData(final CommentInfo commentInfo, int position) {
            //设置头像
            Glide.with(activity).load(commentInfo.getAvatar())
                    .placeholder(R.mipmap.icon_default_beauty).error(R.mipmap.icon_default_beauty)
                    .diskCacheStrategy( DiskCacheStrategy.ALL).dontAnimate().into(avatarImgView);
            // "0" marks a non-VIP author. Because the literal is compared first, a null value
            // takes the VIP branch instead of throwing. Clearing the listener matters because a
            // recycled row may still carry a VIP author's click.
            if ("0".equals(commentInfo.getVip())) {
                vipImgView.setVisibility(View.GONE);
                avatarImgView.setOnClickListener(null);
            } else {
                vipImgView.setVisibility(View.VISIBLE);
                avatarImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, VIPInfoActivity.class);
                        // VIPInfoActivity receives the author's user id under "vip_id".
                        intent.putExtra("vip_id", commentInfo.getUserId());
                        activity.startActivity(intent);
                    }
                });
            }
            // With a reply target the label reads "name 回复 target: ", where 回复 means reply;
            // otherwise it is just "name: ".
            if (commentInfo.getReply_user() != null) {
                nickNameTxtView.setText(commentInfo.getUserName() + " 回复 " +
                        commentInfo.getReply_user().getReply_userName() + ": ");
            } else {
                nickNameTxtView.setText(commentInfo.getUserName() + ": ");
            }
            contentTxtView.setText(commentInfo.getContent());
        }
    }
}

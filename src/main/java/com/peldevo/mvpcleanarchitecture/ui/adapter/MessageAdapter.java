/*
 * Turns a list of MessageInfo comments into rows for an adapter-backed list. Each row shows the
 * avatar, name, comment text and a relative send time. A reply block appears when a reply exists,
 * and a VIP badge when the vip flag is "1". getView reuses rows through a tag-stored ViewHolder.
 * getTimeFormatText converts parsed timestamps into "N units ago" text. Callers supply the anchor
 * name and a VIP click listener through setters before the list renders.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.entry.MessageInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class MessageAdapter extends BaseListAdapter<MessageInfo> {

    private Context context;
    /**
     * Prefixed to the reply label of every row that has a reply. It is read at bind time, so set
     * it before the list draws.
     */
    private String  anchorName;

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    private OnVipClick onVipClick;

    public OnVipClick getOnVipClick() {
        return onVipClick;
    }

    public void setOnVipClick(OnVipClick onVipClick) {
        this.onVipClick = onVipClick;
    }

    //时间转化
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour   = 60 * minute;// 1小时
    private static final long day    = 24 * hour;// 1天
    /**
     * A month counts as a fixed 31 days, and a year as 12 such months, which is 372 days.
     */
    private static final long month  = 31 * day;// 月
    private static final long year   = 12 * month;// 年

    public MessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: it is inflated and gets a new holder stored in its
        // tag. A recycled row hands back its existing holder instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MessageInfo info = getItem(position);

        // 图片加载
        Glide.with(context).load(info.getAvatar())
             .placeholder(R.mipmap.icon_default_beauty)
             .error(R.mipmap.icon_default_beauty)
             .diskCacheStrategy(DiskCacheStrategy.ALL)
             .dontAnimate()
             .into(holder.userPhoto);
        holder.nameView.setText(info.getUserName());
        holder.messageView.setText(info.getComment());

        holder.sendTimeView.setText(getTimeFormatText(TimeUtils.string2Date(info.getTime())));

        // Both branches set the reply container's visibility. A recycled row may carry the
        // previous item's state, so leaving either branch out would show stale replies or hide
        // real ones.
        if (TextUtils.isEmpty(info.getReply_content())) {
            holder.replyParentView.setVisibility(View.GONE);
        } else {
            holder.wanghongView.setText(anchorName + "回复");
            holder.replyParentView.setVisibility(View.VISIBLE);
            holder.replyView.setText(info.getReply_content());
            holder.replyTimeView.setText(getTimeFormatText(TimeUtils.string2Date(info.getReply_time())));
        }

        // The badge shows only for the exact string "1". Any other value hides it.
        if (info.getVip().equals("1")) {
            holder.vipTipView.setVisibility(View.VISIBLE);
        } else {
            holder.vipTipView.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so that the click uses this row's current item
        // rather than the one bound before recycling. It only reaches the callback for VIP items
        // and when a listener is set.
        holder.userPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getVip().equals("1") && onVipClick != null) {
                    onVipClick.onClick(info);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.user_photo) CircleImageView userPhoto;
        @Bind(R.id.name_view) TextView         nameView;
        @Bind(R.id.message_view) TextView      messageView;
        @Bind(R.id.send_time_view) TextView    sendTimeView;
        @Bind(R.id.reply_view) TextView        replyView;
        @Bind(R.id.reply_time_view) TextView   replyTimeView;
        @Bind(R.id.reply_parent_view) LinearLayout replyParentView;
        @Bind(R.id.vip_tip_view) ImageView         vipTipView;
        @Bind(R.id.wanghong_view) TextView         wanghongView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnVipClick {
        void onClick(MessageInfo info);
    }

    /**
     * Returns null for a null date, and the view then receives null text. The checks run from the
     * largest unit down to the smallest, and the first unit that diff strictly exceeds is used
     * with integer division. Example: a diff of 5,400,000 ms is not above a day, but it is above
     * an hour (3,600,000 ms), which gives 1 hour. A diff of exactly 60,000 ms is not above a
     * minute and falls to "刚刚". Future times give a negative diff and end there too.
     */
    private String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();
        long count = 0;
        if (diff > year) {
            count = (diff / year);
            return count + "年前";
        }
        if (diff > month) {
            count = (diff / month);
            return count + "个月前";
        }
        if (diff > day) {
            count = (diff / day);
            return count + "天前";
        }
        if (diff > hour) {
            count = (diff / hour);
            return count + "个小时前";
        }
        if (diff > minute) {
            count = (diff / minute);
            return count + "分钟前";
        }
        return "刚刚";
    }
}

/*
 * Holds one page of comments in the common envelope; getTotalcount returns the total as a String,
 * so callers must parse it before comparing it with a page size.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.MessageInfo;

import java.util.List;

/**
 * One page of comments left for an anchor; totalcount arrives as text.
 */
public class MessageResult extends BaseResponse<MessageResult.DataBean> {

    public static class DataBean {
        private List<MessageInfo> commentList;
        private String totalcount;

        public List<MessageInfo> getCommentList() {
            return commentList;
        }

        public String getTotalcount() {
            return totalcount;
        }
    }
}

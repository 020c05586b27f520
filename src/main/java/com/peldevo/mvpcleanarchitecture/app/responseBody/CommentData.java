/*
 * list stays null when the JSON omits it and a plain Gson reads it, so check it before iterating.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.CommentInfo;

import java.util.List;

/**
 * One page of a dynamic's comments. Extends BaseObject so ResponseSubscriber reads totalpage.
 */
public class CommentData extends BaseObject {

    private List<CommentInfo> list;

    public List<CommentInfo> getList() {
        return list;
    }
}

/*
 * Setter-only body tying content to an anchor and a user; the snake_case field names are what a
 * field-reading serializer sends.
 */
package com.peldevo.mvpcleanarchitecture.app.requestBody;

/**
 * A comment for an anchor.
 */
public class CommentBody {

    private String anchor_id;
    private String content;
    private String user_id;

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

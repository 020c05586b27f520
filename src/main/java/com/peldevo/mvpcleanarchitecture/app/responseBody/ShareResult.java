/*
 * Reads shareUrl from the reply's top level, outside the common response envelope.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

/**
 * 获取app分享地址: the address to share, at the top level of the reply.
 */
public class ShareResult {
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}

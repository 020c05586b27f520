/*
 * Carries the launch screen's picture address inside the common response envelope, read through
 * DataBean.getPic_url.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

/**
 * 启动广告页: the launch picture's address.
 */
public class LanchResult extends BaseResponse<LanchResult.DataBean> {

    public static class DataBean {
        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }
    }
}

package com.peldevo.mvpcleanarchitecture.app.responseBody;

/**
 * 轮播图: the slider pictures.
 */
public class SliderPicResult extends BaseResponse<SliderPicResult.DataBean> {

    public static class DataBean {
    }
}

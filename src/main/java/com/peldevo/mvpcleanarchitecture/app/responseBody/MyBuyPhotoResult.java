/*
 * Holds one page of bought photo sets in o2_beauty_list with an int total; the fields have no
 * setters, so only reflection-based deserialization can fill them.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.BuyPhotoInfo;

import java.util.List;

/**
 * One page of the photo sets the user bought.
 */
public class MyBuyPhotoResult extends BaseResponse<MyBuyPhotoResult.DataBean> {

    public static class DataBean {
        private List<BuyPhotoInfo> o2_beauty_list;
        private int totalcount;

        public List<BuyPhotoInfo> getO2_beauty_list() {
            return o2_beauty_list;
        }

        public int getTotalcount() {
            return totalcount;
        }
    }
}

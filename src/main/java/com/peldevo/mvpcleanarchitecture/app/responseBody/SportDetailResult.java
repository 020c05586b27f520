/*
 * Carries one activity's details as plain Strings, including price and the people counts, so any
 * arithmetic or comparison needs parsing first; everything arrives in a single DataBean with no
 * list.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

/**
 * 约活动详情: one activity. pics is a comma-separated list of addresses; exp "1" marks it expired.
 */
public class SportDetailResult extends BaseResponse<SportDetailResult.DataBean> {

    public static class DataBean {
        private String title;
        private String createtime;
        private String firstPic;
        private String price;
        /**
         * Compare as text, e.g. "1".equals(exp), since the field can be null.
         */
        private String exp;
        /**
         * Split on commas to get the addresses; a null value must be checked before splitting.
         */
        private String pics;
        private String peopleNum;
        private String lackNum;
        private String failedPresent;

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getPrice() {
            return price;
        }

        public String getExp() {
            return exp;
        }

        public String getPics() {
            return pics;
        }

        public String getPeopleNum() {
            return peopleNum;
        }

        public String getLackNum() {
            return lackNum;
        }

        public String getFailedPresent() {
            return failedPresent;
        }
    }
}

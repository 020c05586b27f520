/*
 * Carries one star plan's details as plain Strings: the plan's title, time and pictures, then the
 * anchor's id, avatar and name, and the live entry's picture and name.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

/**
 * 合约女郎详情: the plan, its anchor and the comma-separated picture addresses.
 */
public class StarPlanDetalResult extends BaseResponse<StarPlanDetalResult.DataBean> {

    public static class DataBean {
        /**
         * Held as a String, so no numeric parsing happens when the reply is read.
         */
        private String anchorId;
        /**
         * Split on commas before use; firstPic is a separate field, so it need not be taken from
         * this list.
         */
        private String pics;
        private String title;
        private String createtime;
        private String firstPic;
        private String avatar;
        private String anchorName;
        private String livePic;
        private String liveName;

        public String getAnchorId() {
            return anchorId;
        }

        public String getPics() {
            return pics;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public String getLivePic() {
            return livePic;
        }

        public String getLiveName() {
            return liveName;
        }
    }
}

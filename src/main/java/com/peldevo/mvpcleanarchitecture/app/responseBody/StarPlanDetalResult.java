package com.peldevo.mvpcleanarchitecture.app.responseBody;

/**
 * 合约女郎详情: the anchor and the comma-separated picture addresses.
 */
public class StarPlanDetalResult extends BaseResponse<StarPlanDetalResult.DataBean> {

    public static class DataBean {
        private String anchorId;
        private String pics;

        public String getAnchorId() {
            return anchorId;
        }

        public String getPics() {
            return pics;
        }
    }
}

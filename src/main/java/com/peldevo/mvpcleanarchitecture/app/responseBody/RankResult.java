/*
 * Holds one page of ranking entries in ranking_list with the int totalcount; both are read-only
 * here and change only when the reply is deserialized.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.RankInfo;

import java.util.List;

/**
 * 排行榜: one page of the ranking.
 */
public class RankResult extends BaseResponse<RankResult.DataBean> {

    public static class DataBean {
        private List<RankInfo> ranking_list;
        private int totalcount;

        public List<RankInfo> getRanking_list() {
            return ranking_list;
        }

        public int getTotalcount() {
            return totalcount;
        }
    }
}

/*
 * Carries the recommendation slides shown by BaseFragment.updateSlideView, which turns each
 * RecommendBean into one slide; BaseFragment.getSliderInfo also writes the whole result with Gson
 * under slider_pics, so renaming a field changes that cached JSON.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import java.util.List;

/**
 * 轮播图: the slider pictures.
 */
public class SliderPicResult extends BaseResponse<SliderPicResult.DataBean> {

    public static class DataBean {
        private List<RecommendBean> recommend_list;

        public List<RecommendBean> getRecommend_list() {
            return recommend_list;
        }

        /**
         * One slide: recomment_type "1" an album, "2" a photo set, each with its id in
         * recomment_id; any other type a web page at url.
         */
        public static class RecommendBean {
            private String title;
            private String pic_url;
            /**
             * Kept as a String and compared with "1" and "2" in BaseFragment.onSliderClick; a null
             * or other type falls through to url.
             */
            private String recomment_type;
            private String recomment_id;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getRecomment_type() {
                return recomment_type;
            }

            public String getRecomment_id() {
                return recomment_id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}

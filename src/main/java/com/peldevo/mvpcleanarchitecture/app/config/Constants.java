/*
 * Shared configuration values: the API server address, the preferences file name, the page size
 * with a page-count helper, and string keys. USER_INFO is the preferences key that
 * MvpCleanApplication reads the cached user from.
 */
package com.peldevo.mvpcleanarchitecture.app.config;

public class Constants {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Can be overridden with the "server.url" system property. Retrofit requires a base URL that
     * ends in "/", which the default does.
     */
    public static final String ServerUrl = System.getProperty("server.url", "http://api.server.example:8080/");
    public static final String SP_NAME = "edfboy";
    public static final int PAGE_SIZE = 10;

    /**
     * Ceiling division by PAGE_SIZE. For example, 25 gives 25/10 = 2 plus one for the remainder 5,
     * so 3; 20 gives exactly 2; 0 gives 0. A negative count has a non-positive remainder, so
     * nothing is added.
     */
    public static int getPageCount(int count){
        int pageCount=count/PAGE_SIZE;
        if (count%PAGE_SIZE>0){
            pageCount++;
        }
        return pageCount;
    }

    /**
     * Not final, unlike the values around it, so any code can reassign it at runtime.
     */
    public static String SHARE_URL = "http://www.share.example";

    public static final String USER_INFO = "user_info";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String TOKEN = "token";
    public static final String PAGE_ID = "page_id";
    public static final String STAR_ID = "star_id";
    public static final String VIP_ID = "vip_id";
    public static final String SPORT_ID = "sport_id";
    public static final String BALANCE = "balance";
    public static final String ANCHOR_ID = "anchor_id";
    public static final String ANCHOR_INFO = "anchor_info";
    public static final String SPORT_NAME = "sport_name";
    public static final String VIP_PRICE = "vip_price";
    public static final String VIP_TYPE = "vip_type";
    public static final String PHOTO_ID = "photo_id";
    public static final String PHOTO_NAME = "photo_name";
    public static final String TYPE = "type";
    public static final String RECOMMEND_ID = "recomment_id";
    public static final String PRICE = "price";
    public static final String SPORT_PRICE = "sport_price";
    public static final String SLIDER_PICS = "slider_pics";
    public static final String LUNCH_PIC_URL = "lunch_pic_url";
    public static final String PICTURE = "picture";
    public static final String IS_First_OPEN_APP = "is_first_open_app";
    public static final String MSG = "msg";
    public static final String RECOMMEND_TYPE = "recomment_type";
    public static final String BUY_VIP_TYPE = "buy_vip_type";
    public static final String URL = "url";
    public static final String ANCHOR_NAME = "anchor_name";

}

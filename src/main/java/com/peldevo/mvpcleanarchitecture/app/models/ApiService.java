package com.peldevo.mvpcleanarchitecture.app.models;

import com.peldevo.mvpcleanarchitecture.app.requestBody.AddressBody;
import com.peldevo.mvpcleanarchitecture.app.requestBody.BeiKeRequest;
import com.peldevo.mvpcleanarchitecture.app.requestBody.BuyAlbumRequest;
import com.peldevo.mvpcleanarchitecture.app.requestBody.BuyVipRequest;
import com.peldevo.mvpcleanarchitecture.app.requestBody.CommentBody;
import com.peldevo.mvpcleanarchitecture.app.requestBody.LogonBody;
import com.peldevo.mvpcleanarchitecture.app.requestBody.RegisterBody;
import com.peldevo.mvpcleanarchitecture.app.requestBody.SendGiftRequest;
import com.peldevo.mvpcleanarchitecture.app.requestBody.SetPasswdBody;
import com.peldevo.mvpcleanarchitecture.app.requestBody.SmsCodeBody;
import com.peldevo.mvpcleanarchitecture.app.requestBody.TouziRequest;
import com.peldevo.mvpcleanarchitecture.app.requestBody.UserInfoBody;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AboutUsResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AddressResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AlbumDetailResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AlbumResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AnchorInfoResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BaseResponse;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BeautityResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BeautyDetailResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.CommentData;
import com.peldevo.mvpcleanarchitecture.app.responseBody.DynamicsData;
import com.peldevo.mvpcleanarchitecture.app.responseBody.GetGiftResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.GiftResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.LanchResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.LogonResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MessageResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MyBuyAlbumResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MyBuyPhotoResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MySportResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MyStarResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NewAlbumResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.PayResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.ProfitResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.RankResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchAlbumResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchAnchorResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchSportResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchVIPResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SendGiftResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.ShareResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SliderPicResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SportDetailResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SportResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.StarPlanDetalResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.StarResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.UserInfoResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.VIPInfoResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.VideoResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.VipMoneyResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 网络接口地址定义（Retrofit + RxJava）
 */
public interface ApiService {

    //启动广告页
    @POST("/staro2/main/launchPage")
    Observable<LanchResult> launchPage();

    //轮播图
    @POST("/staro2/main/recommend")
    Observable<SliderPicResult> slider();

    //关于我们
    @POST("/staro2/main/aboutUS")
    Observable<AboutUsResult> aboutUs();

    //搜索图集
    @GET("/staro2/home/search/{searchType}/{page}")
    Observable<SearchAlbumResult> searchPics(@Path("searchType") String searchType, @Path("page") int page, @Query("q") String q);

    //图集
    @POST("/staro2/home/sale_high_album/{page}")
    Observable<AlbumResult> album(@Path("page") int page);

    //最新图集
    @POST("/staro2/home/new_high_album")
    Observable<NewAlbumResult> newAlbum();

    //搜索合约女郎
    @GET("/staro2/home/search/1/{page}")
    Observable<SearchAnchorResult> searchAnchor(@Path("page") int page, @Query("q") String q);

    //搜索约活动
    @GET("/staro2/home/search/4/{page}")
    Observable<SearchSportResult> searchSport(@Path("page") int page, @Query("q") String q);

    //搜索vip用户
    @GET("/staro2/home/search/5/{page}")
    Observable<SearchVIPResult> searchVIP(@Path("page") int page, @Query("q") String q);

    //用户信息
    @POST("/staro2/home/anchor/{anchorId}")
    Observable<AnchorInfoResult> anchorInfo(@Path("anchorId") String anchorId);

    //vip用户信息
    @POST("/staro2/user/getVipUserHome/{userId}")
    Observable<VIPInfoResult> vipInfo(@Path("userId") String userId);


    //关注
    @POST("/staro2/home/focus/{anchorId}/{type}")
    Observable<NetworkResult> follow(@Path("anchorId") String anchorId, @Path("type") String type);

    //赞
    @POST("/staro2/home/like_star_plan/{starId}/{type}")
    Observable<NetworkResult> likeStar(@Path("starId") String starId, @Path("type") String type);

    //视频列表
    @POST("/staro2/video/video_list/{page}")
    Observable<VideoResult> video(@Path("page") int page);

    //注册
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/user/register")
    Observable<NetworkResult> register(@Body RegisterBody body);

    //获取验证码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/user/requestPIN")
    Observable<NetworkResult> smsCode(@Body SmsCodeBody body);

    //修改密码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/user/setPassword")
    Observable<NetworkResult> setPassword(@Body SetPasswdBody body);

    //登录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/user/login")
    Observable<LogonResult> logon(@Body LogonBody body);

    //退出登录
    @POST("/staro2/user/logout")
    Observable<NetworkResult> logout();

    //用户信息
    @POST("/staro2/user/getUserMessage")
    Observable<UserInfoResult> userMessage();

    //修改用户信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/user/setUserMessage")
    Observable<NetworkResult> updateInfo(@Body UserInfoBody body);

    //约活动，约拍
    @POST("/staro2/home/activity/{page}")
    Observable<SportResult> sport(@Path("page") int page);

    //约活动详情
    @POST("/staro2/home/activity/detail/{activityId}")
    Observable<SportDetailResult> sportDetail(@Path("activityId") String activityId);

    //约活动赞/取消赞
    @POST("/staro2/home/like_activity/{activityId}/{type}")
    Observable<NetworkResult> likeActivity(@Path("activityId") String activityId, @Path("type") String type);

    //合约女郎
    @POST("/staro2/home/star_plan/{page}")
    Observable<StarResult> star(@Path("page") int page);

    //合约女郎 详情
    @POST("/staro2/home/star_plan/detail/{starId}")
    Observable<StarPlanDetalResult> starDetail(@Path("starId") String starId);

    //图集详情
    @POST("/staro2/home/album_details/{userId}/{paperId}")
    Observable<AlbumDetailResult> albumDetail(@Path("userId") String userId, @Path("paperId") String paperId);

    //创建图集订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/home/createPaperOrder")
    Observable<PayResult> createPaperOrder(@Body BuyAlbumRequest body);

    //购买约活动
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/home/activity/join")
    Observable<PayResult> touzi(@Body TouziRequest body);

    //贝客充值
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/user/cz")
    Observable<PayResult> beike(@Body BeiKeRequest body);

    //动态
    @POST("/staro2/home/o2_beauty/{page}")
    Observable<BeautityResult> beautity(@Path("page") int page, @Query("type") int type);

    //动态详情
    @POST("/staro2/home/o2_beauty_details/{userId}/{photoId}")
    Observable<BeautyDetailResult> beautyDetail(@Path("userId") String userId, @Path("photoId") String photoId);

    //购买动态图片
    @POST("/staro2/home/o2_beauty_buy/{userId}/{photoId}/{type}")
    Observable<NetworkResult> buy(@Path("userId") String userId, @Path("photoId") String photoId, @Path("type") int type);

    //点赞/取消点赞
    @POST("/staro2/home/like_o2_beauty/{photoId}/{type}")
    Observable<NetworkResult> likeBeauty(@Path("photoId") String photoId, @Path("type") String type);

    //我关注的人
    @POST("/staro2/user/my_focus/{userId}/{page}")
    Observable<MyStarResult> myStar(@Path("userId") String userId, @Path("page") int page);

    //我购买的精彩图片
    @POST("/staro2/user/my_buy/{userId}/1/{page}")
    Observable<MyBuyPhotoResult> myBuyPhoto(@Path("userId") String userId, @Path("page") int page);

    //我购买的精彩图集
    @POST("/staro2/user/my_buy/{userId}/2/{page}")
    Observable<MyBuyAlbumResult> myBuyAlbum(@Path("userId") String userId, @Path("page") int page);

    //我参与的约活动
    @POST("/staro2/user/getMyActivity/{page}")
    Observable<MySportResult> getMyActivity(@Path("page") int page);

    //排行榜
    @POST("/staro2/home/ranking/{page}/{type}")
    Observable<RankResult> ranking(@Path("page") int page, @Path("type") int type);

    //粉丝赠送贝客
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/user/presentGift")
    Observable<SendGiftResult> sendGift(@Body SendGiftRequest request);

    //获取礼物列表
    @GET("/staro2/user/getGift")
    Observable<GetGiftResult> getGift();

    //获取礼物排行
    @GET("/staro2/user/getGiftRank/{anchorId}")
    Observable<GiftResult> getGiftRank(@Path("anchorId") String anchorId);

    //提现
    @POST("/staro2/user/withdraw")
    Observable<NetworkResult> tixian();

    //收益
    @POST("/staro2/user/profit")
    Observable<ProfitResult> profit();

    //发送评论
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/user/sent_comment")
    Observable<NetworkResult> comment(@Body CommentBody body);

    //获取评论列表
    @POST("/staro2/home/getComment/{anchorId}/{page}")
    Observable<MessageResult> getComment(@Path("anchorId") String anchorId, @Path("page") int page);

    //VIP价格
    @POST("/staro2/user/getVipPrice")
    Observable<VipMoneyResult> getVipPrice();

    //购买VIP
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/user/vip_buy")
    Observable<PayResult> vipBuy(@Body BuyVipRequest request);

    //获取收货人信息
    @POST("/staro2/user/getRecv")
    Observable<AddressResult> getAddress();

    //添加收货人
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/user/setRecv")
    Observable<NetworkResult> setAddress(@Body AddressBody body);


    /**
     * 发布动态
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/dynamics/add")
    Observable<BaseResponse<String>> publishDynamics(@Body Object request);

    /**
     * 附件上传
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/staro2/dynamics/upload")
    Observable<BaseResponse<String>> upload(@Body Object request);

    /**
     * 动态数据列表
     */
    @GET("/staro2/dynamics/getDynamics")
    Observable<BaseResponse<DynamicsData>> getDynamics(@Query("page") int page, @QueryMap Map<String, String> map);

    /**
     * 动态评论列表
     */
    @GET("/staro2/dynamics/getComment")
    Observable<BaseResponse<CommentData>> getCommentList(@Query("page") int page, @Query("topicId") String topicId);


    /**
     * 点赞，取消赞
     */
    @GET("/staro2/dynamics/like")
    Observable<BaseResponse<String>> like(@Query("topicId") String topicId, @Query("type") String type);

    /**
     * 发送动态评论
     */
    @GET("/staro2/dynamics/sent_comment")
    Observable<BaseResponse<String>> sendComment(@Query("topicId") String topicId, @Query("content") String content, @Query("commentId") String commentId);

    //获取app分享地址
    @GET("/header/share/system")
    Observable<ShareResult> getShareUrl();
}

/*
 * Dagger module that supplies the network stack as component-wide singletons: an OkHttpClient from
 * OkHttpUtil, a Retrofit bound to the endpoint given at construction, and an ApiService proxy
 * built from that Retrofit. Dagger resolves the chain in dependency order: ApiService needs
 * Retrofit, and Retrofit needs the OkHttpClient. Response bodies are decoded with the Gson from
 * buildGson, which registers one custom adapter for each response data type. buildGson is public
 * static, so other code can parse with the same rules without going through the graph.
 */
package com.peldevo.mvpcleanarchitecture.app.dependencyinjection;

import com.peldevo.mvpcleanarchitecture.app.models.ApiService;
import com.peldevo.mvpcleanarchitecture.app.models.network.OkHttpUtil;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.AddressNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.AlbumDetailNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.AlbumNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.AnchorInfoNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.AppInfoNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.BeautityNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.BeautyDetailNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.GetGiftAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.GiftNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.LanchNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.MessageNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.MyAlbumNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.MyBuyPhotoNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.MySportNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.MyStarNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.NewAlbumNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.PayNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.ProfitNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.RankNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.SearchAnchorNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.SearchSportNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.SearchVIPResultNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.SendGiftAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.SliderPicNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.SportDetailNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.SportInfoNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.StarNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.StarPlayDetailNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.UserDetailNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.UserInfoNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.VIPInfoNullResultAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.VIPMoneyNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.VideoNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.models.network.adapter.WechatParamNullAdapter;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AlbumResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BeautityResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.LanchResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MessageResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MyBuyAlbumResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MyBuyPhotoResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MySportResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MyStarResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NewAlbumResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.PayResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.ProfitResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.RankResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchAnchorResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchSportResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchVIPResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SendGiftResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SliderPicResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SportDetailResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SportResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.StarPlanDetalResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.StarResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.VideoResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.VipMoneyResult;
import com.peldevo.mvpcleanarchitecture.ui.entry.AddressInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.AlbumDetail;
import com.peldevo.mvpcleanarchitecture.ui.entry.AnchorInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.AppInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.BeautyDetail;
import com.peldevo.mvpcleanarchitecture.ui.entry.GetGiftBean;
import com.peldevo.mvpcleanarchitecture.ui.entry.GiftBean;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserDetailInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.VIPInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.WxpayParam;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * MvpCleanApplication creates this with Constants.ServerUrl, so the endpoint is fixed once the
 * component is built.
 */
@dagger.Module
public class ApiServiceModule {

    /**
     * Must be an absolute URL ending in "/". Otherwise Retrofit.Builder.baseUrl throws, and the
     * failure shows when Retrofit is first provided, not here.
     */
    private final String END_POINT;

    /**
     * No validation happens here; a bad or null domain only fails when provideRestAdapter runs.
     */
    public ApiServiceModule(String domain){
        this.END_POINT = domain;
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return OkHttpUtil.getOkHttpClient();
    }

    /**
     * Receives the singleton OkHttpClient from provideOkHttpClient, so all ApiService calls go
     * through that one client.
     */
    @Provides
    @Singleton
    Retrofit provideRestAdapter(OkHttpClient okHttpClient) {
        Retrofit.Builder builder =new Retrofit.Builder();
        builder.baseUrl(END_POINT);
        builder.client(okHttpClient);
        // With create(), the observables run the HTTP call on the subscribing thread with no
        // default scheduler, so callers choose threads with subscribeOn and observeOn.
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        // The only converter added, so every request and response body goes through the Gson built
        // below.
        builder.addConverterFactory(GsonConverterFactory.create(buildGson()));
        return builder.build();
    }

    /**
     * Builds a new Gson on every call. registerTypeAdapter matches only the exact class, not
     * subclasses. Gson still applies these adapters to list elements and nested fields of those
     * types. When a class is registered more than once, the later registration takes precedence.
     */
    public static Gson buildGson(){
     // Each DataBean and entry class gets its own adapter instance; adding a response type that
     // needs the same handling means registering it here too.
     return   new GsonBuilder()
                .registerTypeAdapter(UserInfo.class,new UserInfoNullAdapter())
                .registerTypeAdapter(SliderPicResult.DataBean.class,new SliderPicNullAdapter())
                .registerTypeAdapter(BeautityResult.DataBean.class,new BeautityNullAdapter())
                .registerTypeAdapter(RankResult.DataBean.class,new RankNullAdapter())
                .registerTypeAdapter(NewAlbumResult.DataBean.class,new NewAlbumNullAdapter())
                .registerTypeAdapter(AlbumResult.DataBean.class,new AlbumNullAdapter())
                .registerTypeAdapter(StarResult.DataBean.class,new StarNullAdapter())
                .registerTypeAdapter(VideoResult.DataBean.class,new VideoNullAdapter())
                .registerTypeAdapter(BeautyDetail.class,new BeautyDetailNullAdapter())
                .registerTypeAdapter(MyStarResult.DataBean.class,new MyStarNullAdapter())
                .registerTypeAdapter(AlbumDetail.class,new AlbumDetailNullAdapter())
                .registerTypeAdapter(AnchorInfo.class,new AnchorInfoNullAdapter())
                .registerTypeAdapter(SearchAnchorResult.DataBean.class,new SearchAnchorNullAdapter())
                .registerTypeAdapter(SearchAnchorResult.DataBean.class,new SearchAnchorNullAdapter())
                .registerTypeAdapter(AppInfo.class,new AppInfoNullAdapter())
                .registerTypeAdapter(UserDetailInfo.class,new UserDetailNullAdapter())
                .registerTypeAdapter(MyBuyPhotoResult.DataBean.class,new MyBuyPhotoNullAdapter())
                .registerTypeAdapter(MyBuyAlbumResult.DataBean.class,new MyAlbumNullAdapter())
                .registerTypeAdapter(SportResult.DataBean.class,new SportInfoNullAdapter())
                .registerTypeAdapter(SportDetailResult.DataBean.class,new SportDetailNullAdapter())
                .registerTypeAdapter(StarPlanDetalResult.DataBean.class,new StarPlayDetailNullAdapter())
                .registerTypeAdapter(ProfitResult.DataBean.class,new ProfitNullAdapter())
                .registerTypeAdapter(PayResult.DataBean.class,new PayNullAdapter())
                .registerTypeAdapter(WxpayParam.class,new WechatParamNullAdapter())
                .registerTypeAdapter(MessageResult.DataBean.class,new MessageNullAdapter())
                .registerTypeAdapter(MySportResult.DataBean.class,new MySportNullAdapter())
                .registerTypeAdapter(SearchVIPResult.DataBean.class,new SearchVIPResultNullAdapter())
                .registerTypeAdapter(SearchSportResult.DataBean.class,new SearchSportNullAdapter())
                .registerTypeAdapter(VIPInfo.class,new VIPInfoNullResultAdapter())
                .registerTypeAdapter(VipMoneyResult.DataBean.class,new VIPMoneyNullAdapter())
                .registerTypeAdapter(AddressInfo.class,new AddressNullAdapter())
                .registerTypeAdapter(LanchResult.DataBean.class,new LanchNullAdapter())
                .registerTypeAdapter(GiftBean.class,new GiftNullAdapter())
                .registerTypeAdapter(GetGiftBean.class,new GetGiftAdapter())
                .registerTypeAdapter(SendGiftResult.DataBean.class,new SendGiftAdapter())
                .create();
    }

    /**
     * The proxy is built once and shared. Without eager validation, a malformed method annotation
     * in ApiService only fails when that method is first called.
     */
    @Provides
    @Singleton
    ApiService provideApiService(Retrofit retrofit){
        return retrofit.create(ApiService.class);
    }
}

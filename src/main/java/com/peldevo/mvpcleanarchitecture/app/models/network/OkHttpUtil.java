/*
 * Builds one shared OkHttpClient once, when the class loads. The client has fixed timeouts, a
 * network interceptor that puts the app version on every outgoing request and the token on it when
 * one is present, and a logger that prints full bodies. getOkHttpClient hands out that instance,
 * and execute runs a request synchronously on it, so all callers share one configuration.
 */
package com.peldevo.mvpcleanarchitecture.app.models.network;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 封装的OkHttp工具类
 */
public class OkHttpUtil {
    /**
     * Assigned once in the static block; being static and final, every caller reuses the same
     * client and its connection pool.
     */
    private static final OkHttpClient mOkHttpClient;

    static {
        //创建一个Client
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置写入超时时间为30s
        builder.writeTimeout(30, TimeUnit.SECONDS);
        //设置读取超时时间为60s
        builder.readTimeout(60, TimeUnit.SECONDS);
        //设置连接的超时时间为60s
        builder.connectTimeout(60, TimeUnit.SECONDS);
        //为每个请求添加版本号和token请求头
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {


                Logger.d("url:" + chain.request().url());
                // Read anew on every request rather than once at build time, so a token set later
                // applies to the next call.
                String token = MvpCleanApplication.getApplicationComponent().getApplication().getToken();
                try {
                    Request.Builder builder = chain.request().newBuilder();
                    // header() replaces any existing appVersion value instead of adding a second
                    // one.
                    builder.header("appVersion", AppUtils.getAppInfo(MvpCleanApplication.getApplicationComponent().getApplication()).getVersionName());

                    // With a null or empty token the request goes out without a baseParams header.
                    if (!StringUtils.isEmpty(token)) {
                        builder.header("baseParams", token);
                    }

                    Request request = builder
                            .build();
                    return chain.proceed(request);
                } catch (Exception e) {
                    throw e;
                }
            }
        });
        //请求日志拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Added as an application interceptor, which runs before network interceptors, so the
        // logged request lacks the appVersion and baseParams headers added later.
        builder.addInterceptor(httpLoggingInterceptor);

        mOkHttpClient = builder.build();
    }

    /**
     * 获取OkHttpClient对象
     */
    public static OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 可以直接使用的方法，执行Request(同步)
     */
    public static Response execute(Request request) throws IOException {
        // Blocks the calling thread until a response or timeout, so it must not run on the Android
        // main thread; the caller must close the returned Response.
        return mOkHttpClient.newCall(request).execute();
    }
}

/*
 * Android application class that builds the app-wide Dagger component at startup and sets up local
 * storage, image loading, logging and the share SDK. It also keeps the logged-in user in memory.
 * getToken, getLoginUserId and getUserInfo share the userInfo field. Whichever runs first parses
 * the JSON stored under Constants.USER_INFO, and later calls reuse that cached object. spUtils is
 * only assigned in onCreate, so these getters require onCreate to have run.
 */
package com.peldevo.mvpcleanarchitecture.app;

import android.support.multidex.MultiDexApplication;

import cn.sharesdk.framework.ShareSDK;

import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.peldevo.mvpcleanarchitecture.BuildConfig;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.dependencyinjection.ApiServiceModule;
import com.peldevo.mvpcleanarchitecture.app.dependencyinjection.ApplicationComponent;
import com.peldevo.mvpcleanarchitecture.app.dependencyinjection.ApplicationModule;
import com.peldevo.mvpcleanarchitecture.app.dependencyinjection.DaggerApplicationComponent;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserInfo;
import com.google.gson.Gson;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import org.litepal.LitePal;

public class MvpCleanApplication extends MultiDexApplication {
    /**
     * Static so getApplicationComponent works without an instance; it stays null until onCreate
     * builds it.
     */
    private static ApplicationComponent applicationComponent;
    private SPUtils spUtils;
    private UserInfo userInfo;
    @Override
    public void onCreate() {
        super.onCreate();

        // Wires the module that takes this application with the module that takes
        // Constants.ServerUrl, which becomes the Retrofit base URL.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .apiServiceModule(new ApiServiceModule(Constants.ServerUrl))
                .build();
        LitePal.initialize(this);
        Fresco.initialize(this);
        // The user getters read the stored user JSON from this preferences file.
        spUtils = new SPUtils(this, Constants.SP_NAME);
        Logger.init(BuildConfig.LOG_TAG).logLevel(LogLevel.FULL);
        ShareSDK.initSDK(this);

    }

    public synchronized String getToken() {
        String token = "";
        if (userInfo == null) {
            try {
                String json = spUtils.getString(Constants.USER_INFO, "");
                // Missing or empty JSON returns "" and leaves userInfo null, so the next call
                // reads preferences again.
                if (StringUtils.isEmpty(json)) return token;
                Gson gson = new Gson();
                userInfo = gson.fromJson(json, UserInfo.class);
                token = userInfo.getToken();
            } catch (Exception e) {
                Logger.d(e);
            }
        } else {
            token = userInfo.getToken();
        }
        return token;
    }

    public synchronized String getLoginUserId() {
        String useId = "";
        if (userInfo == null) {
            try {
                String json = spUtils.getString(Constants.USER_INFO, "");
                if (StringUtils.isEmpty(json)) return useId;
                Gson gson = new Gson();
                userInfo = gson.fromJson(json, UserInfo.class);
                useId = userInfo.getUserId();
            } catch (Exception e) {
                Logger.d(e);
            }
        } else {
            useId = userInfo.getUserId();
        }
        return useId;
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            try {
                String json = spUtils.getString(Constants.USER_INFO, "");
                // Returns null, not an empty object, when no user has been stored.
                if (StringUtils.isEmpty(json)) return null;
                Gson gson = new Gson();
                userInfo = gson.fromJson(json, UserInfo.class);
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        return userInfo;
    }

    /**
     * Updates only the in-memory cache; preferences are not written, so after a process restart
     * the getters read the previously stored JSON again.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}

// Stand-in for ShareSDK's third-party login helper LoginApi (cn.sharesdk.login, not served; a
// sign-in service is not rebuilt). It signs in with the account a test has set for the platform
// (ShareSDK.setAccount) and answers onLogin; without one the platform refuses and it answers
// onError. The answer comes later, on the main thread, as the callers touch views in it.
package cn.sharesdk.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

public class LoginApi {
    private String platform;
    private OnLoginListener loginListener;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void login(Context context) {
        // No sign-in page opens, nothing is sent and the context is unused; the answer rests only
        // on ShareSDK.setAccount, whereas ShareSDK's helper signs in on the platform itself.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loginListener == null) {
                    return;
                }
                Platform plat = ShareSDK.getPlatform(platform);
                if (platform != null && plat.authorize()) {
                    PlatformDb db = plat.getDb();
                    HashMap<String, Object> res = new HashMap<>();
                    res.put("userId", db.getUserId());
                    res.put("userName", db.getUserName());
                    res.put("userIcon", db.getUserIcon());
                    loginListener.onLogin(platform, res);
                } else {
                    loginListener.onError(platform + " refused the sign-in");
                }
            }
        });
    }
}

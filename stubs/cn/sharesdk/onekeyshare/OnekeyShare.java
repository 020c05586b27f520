// Stand-in for ShareSDK's one-key share sheet OnekeyShare (cn.sharesdk.onekeyshare, not served; a
// share service is not rebuilt). It sends the content nowhere; the last sheet shown keeps what its
// caller set (title, titleUrl, url, imageUrl) for a test to read (lastShown). The share is cancelled
// (onCancel, with no platform chosen) unless a test's own call has set the platform shares complete
// on (ShareSDK.setShareCompletedOn), which then answers onComplete. The answer comes later, on the
// main thread, as the callers touch views in it. A caller that sets no callback is told by the sheet
// itself: a toast "分享成功" or "分享取消".
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private static HashMap<String, String> lastShown;
    private final HashMap<String, String> content = new HashMap<>();
    private PlatformActionListener callback;

    /** For tests: the content of the last sheet shown, by setter ("title", "url"...); null before any. */
    public static synchronized HashMap<String, String> lastShown() {
        return lastShown;
    }

    /**
     * Does nothing here; in ShareSDK's sheet it makes sign-in go through a web page instead of the
     * platform's installed app.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        content.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        content.put("titleUrl", titleUrl);
    }

    public void setImageUrl(String imageUrl) {
        content.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        content.put("url", url);
    }

    /**
     * Ignored here, like setSiteUrl; in ShareSDK's OnekeyShare these set the site name and link
     * shown for QZone shares.
     */
    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        synchronized (OnekeyShare.class) {
            lastShown = content;
        }
        final PlatformActionListener listener = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String platformName = ShareSDK.shareCompletedOn();
                // The action code is 0: no caller reads it.
                if (listener == null) {
                    Toast.makeText(context, platformName != null ? "分享成功" : "分享取消", Toast.LENGTH_SHORT).show();
                } else if (platformName != null) {
                    listener.onComplete(ShareSDK.getPlatform(platformName), 0, new HashMap<String, Object>());
                } else {
                    listener.onCancel(null, 0);
                }
            }
        });
    }
}

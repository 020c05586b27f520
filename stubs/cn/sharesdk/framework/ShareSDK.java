// Stand-in for ShareSDK's entry point (cn.sharesdk.framework, not served; a sign-in and share
// service is not rebuilt). No platform is reached: a sign-in is refused and a share is cancelled,
// unless a test's own call has set the account a platform answers with (setAccount) or the
// platform a share completes on (setShareCompletedOn).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
    /** Platform name -> the account it signs in with; set only by tests. */
    private static final HashMap<String, PlatformDb> accounts = new HashMap<>();
    /** Platform name -> the account it has signed in with (its PlatformDb). */
    private static final HashMap<String, PlatformDb> dbs = new HashMap<>();
    private static String shareCompletedOn;

    /** There are no platform keys to load: nothing to set up. */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        // Any name, even null, gives a new Platform here; ShareSDK gives null for a name it has no
        // platform for.
        return new Platform(name);
    }

    /** For tests: the account that the platform signs in with; a null userId takes it away. */
    public static synchronized void setAccount(String platformName, String userId, String userName, String userIcon) {
        if (userId == null) {
            accounts.remove(platformName);
        } else {
            accounts.put(platformName, new PlatformDb(userId, userName, userIcon));
        }
    }

    /** For tests: the platform that every share completes on; null lets shares be cancelled again. */
    public static synchronized void setShareCompletedOn(String platformName) {
        shareCompletedOn = platformName;
    }

    static synchronized PlatformDb account(String platformName) {
        return accounts.get(platformName);
    }

    /** The platform that shares complete on, or null; read by the stand-in's OnekeyShare. */
    public static synchronized String shareCompletedOn() {
        return shareCompletedOn;
    }

    static synchronized PlatformDb db(String platformName) {
        PlatformDb db = dbs.get(platformName);
        if (db == null) {
            db = new PlatformDb(null, null, null);
            dbs.put(platformName, db);
        }
        return db;
    }
}

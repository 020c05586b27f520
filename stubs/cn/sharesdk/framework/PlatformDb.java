// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework, not served): the account a platform
// has signed in with; all null while it has none.
package cn.sharesdk.framework;

public class PlatformDb {
    /**
     * Only id, name and icon are kept; ShareSDK's PlatformDb also holds a token and its expiry.
     */
    private String userId;
    private String userName;
    private String userIcon;

    PlatformDb(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized String getUserName() {
        return userName;
    }

    public synchronized String getUserIcon() {
        return userIcon;
    }

    synchronized void set(PlatformDb account) {
        userId = account.userId;
        userName = account.userName;
        userIcon = account.userIcon;
    }

    synchronized void clear() {
        userId = null;
        userName = null;
        userIcon = null;
    }
}

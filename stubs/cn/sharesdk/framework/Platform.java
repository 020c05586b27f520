// Stand-in for ShareSDK's Platform (cn.sharesdk.framework, not served): a sign-in and share platform
// known by its name. Every Platform of one name shares that name's account (getDb).
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return ShareSDK.db(name);
    }

    /** True while the platform holds a signed-in account. */
    public boolean isAuthValid() {
        return getDb().getUserId() != null;
    }

    /** Forgets the signed-in account; there is no cookie store, so the flag changes nothing. */
    public void removeAccount(boolean removeCookie) {
        getDb().clear();
    }

    /**
     * Signs in with the account a test has set; false (and nothing changes) without one. Called
     * by the stand-in's LoginApi.
     */
    public boolean authorize() {
        // Answers at once from the account a test has set; ShareSDK's authorize instead opens the
        // platform's sign-in and reports through a listener.
        PlatformDb account = ShareSDK.account(name);
        if (account == null) {
            return false;
        }
        getDb().set(account);
        return true;
    }
}

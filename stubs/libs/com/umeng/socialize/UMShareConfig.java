// Stand-in for the Umeng share and third-party sign-in SDK (com.umeng.socialize). It is a
// sign-in/share service that can't be had here, so this plain replacement reports every
// platform as not installed.
package com.umeng.socialize;

/** Share settings; holds what it is given. */
public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    /** Whether fetching user info asks for authorization each time. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}

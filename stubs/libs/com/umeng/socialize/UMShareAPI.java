// Stand-in for the Umeng share and third-party sign-in SDK (com.umeng.socialize). It is a
// sign-in/share service that can't be had here, so this plain replacement reports every
// platform as not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Entry point for sign-in; every platform is reported as not installed. */
public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    /** The one instance of this process. */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Reports the platform as not installed through listener.onError (action 0). */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        // onError runs on the caller's thread before getPlatformInfo returns, whereas the SDK
        // reports the outcome later, after the platform's app or page has run.
        listener.onError(platform, 0, new Throwable(platform + " is not installed"));
    }

    /** Nothing was started, so there is no result to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Nothing is held per activity, so there is nothing to release. */
    public void release() {
    }

    /** No platform can be reached, so the settings have nothing to apply to. */
    public void setShareConfig(UMShareConfig config) {
    }
}

// Stand-in for the Umeng share and third-party sign-in SDK (com.umeng.socialize). It is a
// sign-in/share service that can't be had here, so this plain replacement reports every
// platform as not installed.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** Collects what to share and where; share() reports the platform as not installed. */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    /**
     * This stub keeps the activity, text and media but never uses them, whereas the SDK hands them
     * to the chosen platform.
     */
    private String text;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    /** Calls the listener's onStart, then onError: no share platform is installed here. */
    public void share() {
        UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, new Throwable(platform + " is not installed"));
    }
}

// Stand-in for the Umeng share and third-party sign-in SDK (com.umeng.socialize). It is a
// sign-in/share service that can't be had here, so this plain replacement reports every
// platform as not installed.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Callbacks of a share (ShareAction.share). */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}

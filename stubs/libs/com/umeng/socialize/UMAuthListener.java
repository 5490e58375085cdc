// Stand-in for the Umeng share and third-party sign-in SDK (com.umeng.socialize). It is a
// sign-in/share service that can't be had here, so this plain replacement reports every
// platform as not installed.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Callbacks of a third-party sign-in (UMShareAPI.getPlatformInfo). */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}

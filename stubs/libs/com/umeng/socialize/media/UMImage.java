// Stand-in for the Umeng share and third-party sign-in SDK (com.umeng.socialize). It is a
// sign-in/share service that can't be had here, so this plain replacement reports every
// platform as not installed.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, from a drawable resource or a URL; holds what it is given. */
public class UMImage {
    private final Context context;
    private final int resourceId;
    private final String url;
    private String title;
    private String description;

    public UMImage(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.resourceId = 0;
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

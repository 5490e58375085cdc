/*
 * Holds a mutable share payload whose public fields the caller sets directly. handle() must run
 * before the share reads the texts, so that none of them is null.
 */
package com.fentaren.common.entity;

import android.text.TextUtils;

import com.umeng.socialize.media.UMImage;

/**
 * What the share popup shares: texts, link, optional image and the kind of share
 * (shareType 0 text/web page, 1 image).
 */
public class ShareModel {

    public String appName;
    public String title;
    public String content;
    public UMImage umImage;
    public String targetUrl;
    public int shareType;
    /**
     * Put before targetUrl in the SMS text.
     */
    public String urlPrefix;

    /**
     * Fills the gaps before sharing: an empty title becomes the app name, and null texts become
     * "". Running it again changes nothing.
     */
    public void handle() {
        // TextUtils.isEmpty treats both null and "" as empty. A missing title falls back to
        // appName, or to "" if that is null too; a title of only spaces is kept.
        if (TextUtils.isEmpty(title)) title = appName == null ? "" : appName;
        if (content == null) content = "";
        if (targetUrl == null) targetUrl = "";
        if (urlPrefix == null) urlPrefix = "";
    }
}

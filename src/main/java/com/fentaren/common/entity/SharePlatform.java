/*
 * Pairs a Platform with the label and icon the popup shows. media is copied from the platform at
 * construction, so it is null for COPY_LINK and MORE.
 */
package com.fentaren.common.entity;

import android.support.annotation.DrawableRes;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One cell of the share popup: the platform, its label and its icon.
 */
public class SharePlatform {

    public final Platform platform;
    public final SHARE_MEDIA media;
    public final String name;
    @DrawableRes
    public final int logoRes;

    public SharePlatform(Platform platform, String name, @DrawableRes int logoRes) {
        this.platform = platform;
        // A null platform throws NullPointerException here.
        this.media = platform.media;
        this.name = name;
        this.logoRes = logoRes;
    }
}

/*
 * Fixes the set and order of share targets. Five of them map to a Umeng SHARE_MEDIA; COPY_LINK and
 * MORE carry null, so code that reads media must check for null.
 */
package com.fentaren.common.entity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The targets the share popup offers; media is the Umeng platform, null for the in-app ones.
 */
public enum Platform {
    WEIXIN(SHARE_MEDIA.WEIXIN),
    WEIXIN_CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE),
    QQ(SHARE_MEDIA.QQ),
    QZONE(SHARE_MEDIA.QZONE),
    SINA(SHARE_MEDIA.SINA),
    COPY_LINK(null),
    MORE(null);

    public final SHARE_MEDIA media;

    Platform(SHARE_MEDIA media) {
        this.media = media;
    }
}

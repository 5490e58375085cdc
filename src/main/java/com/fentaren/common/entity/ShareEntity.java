/*
 * Holds four share strings with getters only, filled from the reply. Being Serializable lets it
 * travel with the objects that hold it, so any field added must be serializable too.
 */
package com.fentaren.common.entity;

import java.io.Serializable;

/**
 * Share settings the server sends with a detail page (Gson entity): title, subtitle, link and
 * logo URL. Serializable, since the entities holding it are.
 */
public class ShareEntity implements Serializable {

    private String title;
    private String subTitle;
    private String shareUrl;
    private String logo;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getLogo() {
        return logo;
    }
}

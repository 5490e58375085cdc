/*
 * Holds one quick news item from a reply as plain strings with getters only; modifyDate stays text
 * and is not parsed here.
 */
package com.fentaren.common.entity;

/**
 * A quick news item: its title and subtitle, the page it opens, its picture, who released it and
 * when it last changed, and how a list shows it (newsType: "0" with a picture, "1" with a big
 * picture, "2" without).
 */
public class QuickNews {

    private String title;
    private String subTitle;
    private String shareUrl;
    private String img1Url;
    private String releaseator;
    private String modifyDate;
    /**
     * A string, not a number: compare it with "0", "1" or "2" as text. Any other value matches
     * none of the three layouts.
     */
    private String newsType;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getImg1Url() {
        return img1Url;
    }

    public String getReleaseator() {
        return releaseator;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getNewsType() {
        return newsType;
    }
}

package com.fentaren.common.entity;

/**
 * A quick news item: its title and subtitle, the page it opens, its picture, who released it and
 * when it last changed.
 */
public class QuickNews {

    private String title;
    private String subTitle;
    private String shareUrl;
    private String img1Url;
    private String releaseator;
    private String modifyDate;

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
}

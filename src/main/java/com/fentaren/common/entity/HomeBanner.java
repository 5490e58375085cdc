/*
 * Holds one banner from a reply as four strings with getters only: a picture to show, a link to
 * open, and two texts for that page.
 */
package com.fentaren.common.entity;

/**
 * One home banner: its picture, the page it opens and that page's title and description.
 */
public class HomeBanner {

    private String title;
    private String name;
    private String link;
    private String imgsrc;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getImgsrc() {
        return imgsrc;
    }
}

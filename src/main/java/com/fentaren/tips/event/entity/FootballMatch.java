/*
 * A carrier whose four values all come through the constructor but stay public and non-final, so
 * any holder can overwrite them. type holds the state code as text, not as an int.
 */
package com.fentaren.tips.event.entity;

/**
 * The football detail page's news for its tabs: the match's state code and the teams' logos.
 */
public class FootballMatch {

    public String type;
    public String hnLogourl;
    public String gnLogourl;
    public boolean fromHeader;

    public FootballMatch(String type, String hnLogourl, String gnLogourl, boolean fromHeader) {
        this.type = type;
        this.hnLogourl = hnLogourl;
        this.gnLogourl = gnLogourl;
        this.fromHeader = fromHeader;
    }
}

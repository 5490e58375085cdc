/*
 * The outer class wraps one StartImg, and both of StartImg's strings are read only through
 * getters; nothing here sets them.
 */
package com.fentaren.tips.android.entity;

/**
 * Splash ad of /custom/startup.do: startImg holds the image address and the link a tap opens.
 */
public class Splash {

    private StartImg startImg;

    public StartImg getStartImg() {
        return startImg;
    }

    public static class StartImg {
        private String adSrc;
        private String adLink;

        public String getAdSrc() {
            return adSrc;
        }

        public String getAdLink() {
            return adLink;
        }
    }
}

/*
 * Defines the short string codes that identify share types, one public constant per code.
 */
package com.fentaren.common.analytics;

public class ShareTypeCodes {
    public static final String typeSy = "sy";
    public static final String typeSs = "ss";
    public static final String typeZj = "zj";
    public static final String typeFx = "fx";
    public static final String typeWd = "wd";
}

/*
 * Three string type codes; the JJC and SZC codes each extend RESULT_TYPE_CODE with a suffix.
 */
package com.fentaren.tips.tools.utils;

public class ResultTypeCodes {

    public static final String RESULT_TYPE_CODE = "fxkjjg";
    public static final String JJC_TYPE_CODE = "fxkjjgjjc";
    public static final String SZC_TYPE_CODE = "fxkjjgszc";

}

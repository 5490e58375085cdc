/*
 * Holds fixed startup delays in milliseconds and the preference key that marks the first launch
 * after install.
 */
package com.fentaren.tips.android.startup;

public class StartupConstants {
    private static final String TAG = "StartHelper";


    /**
     * 闪屏页跳转延迟  3s
     */
    public static final int splashDelayMillis = 3000;

    /**
     * 引导页面跳转延迟 2s
     */
    public static final int guideDelayMillis = 2000;

    /**
     * 启动页无延迟
     */
    public static final int noDelay = 0;

	/**
	 * 安装后的第一次打开标志
	 */
	public static final String firstInKey = "first_in_01";
}

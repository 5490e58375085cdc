package com.fentaren.common.utils;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.analytics.UmengAnalytics;

/**
 * Start-up work that waits for the launch check: the analytics scenario and the share settings.
 */
public class AppInitializer {

    public static void initialize() {
        UmengAnalytics.initScenario(BaseApplication.getInstance());
        UmengAnalytics.initShareConfig();
    }
}

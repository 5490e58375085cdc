/*
 * Static facade over the BuildConfigService provider found through ARouter. Every getter forwards
 * to that provider, or returns a fixed fallback when none was found. Fallbacks: false for both
 * build-type checks, 1 and "1.0" for the version, "sports" for the default module, "unknown" for
 * channel, flavor, build and version-name fields, and "" for ids, keys, device and locale fields.
 * A missing provider therefore means backup hosts in AppConfig2, the tips version in MultiVersion
 * and no matching flavor in AppFlavor.
 */
package com.fentaren.common.config;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.router.BuildConfigService;

/**
 * Reads build config values from the routed service, falling back to defaults when it is unavailable
 */
public class BuildConfigHelper {
    
    /**
     * Looked up once at class initialization and kept for the life of the process; a null result
     * is never retried, so routing must be ready before any getter is first used.
     */
    private static final BuildConfigService buildConfigService = ARouter.getInstance().navigation(BuildConfigService.class);
    
    /**
     * Unknown value marker for fallback scenarios
     */
    public static final String UNKNOWN_VALUE = "unknown";
    
    /**
     * With no provider both isDebugBuild and isReleaseBuild return false, so neither can be read
     * as the negation of the other.
     */
    public static boolean isDebugBuild() {
        return buildConfigService != null ? buildConfigService.isDebugBuild() : false;
    }

    public static String getBuildChannel() {
        return buildConfigService != null ? buildConfigService.getBuildChannel() : "unknown";
    }

    public static String getMultiVersionName() {
        // Falls back to "unknown", which MultiVersion.getMultiVersion treats like an empty name
        // and maps to tips.
        return buildConfigService != null ? buildConfigService.getMultiVersionName() : "unknown";
    }

    public static int getVersionCode() {
        return buildConfigService != null ? buildConfigService.getVersionCode() : 1;
    }

    public static String getVersionName() {
        return buildConfigService != null ? buildConfigService.getVersionName() : "1.0";
    }

    public static String getChannelCode() {
        return buildConfigService != null ? buildConfigService.getChannelCode() : "unknown";
    }

    public static String getFlavorCode() {
        // The "unknown" fallback matches none of the AppFlavor codes.
        return buildConfigService != null ? buildConfigService.getFlavorCode() : "unknown";
    }

    public static String getBuildType() {
        return buildConfigService != null ? buildConfigService.getBuildType() : "unknown";
    }

    public static String getBuildTime() {
        return buildConfigService != null ? buildConfigService.getBuildTime() : "unknown";
    }

    public static String getBuildNumber() {
        return buildConfigService != null ? buildConfigService.getBuildNumber() : "unknown";
    }

    public static String getDefaultModule() {
        return buildConfigService != null ? buildConfigService.getDefaultModule() : "sports";
    }

    public static String getChannelId() {
        return buildConfigService != null ? buildConfigService.getChannelId() : "";
    }

    public static String getPackageName() {
        return buildConfigService != null ? buildConfigService.getPackageName() : "";
    }

    public static String getDeviceId() {
        return buildConfigService != null ? buildConfigService.getDeviceId() : "";
    }

    public static String getAppKey() {
        return buildConfigService != null ? buildConfigService.getAppKey() : "";
    }

    public static String getSecretKey() {
        return buildConfigService != null ? buildConfigService.getSecretKey() : "";
    }

    public static String getPushToken() {
        return buildConfigService != null ? buildConfigService.getPushToken() : "";
    }

    public static String getUserAgent() {
        return buildConfigService != null ? buildConfigService.getUserAgent() : "";
    }

    public static String getRegion() {
        return buildConfigService != null ? buildConfigService.getRegion() : "";
    }

    public static String getCountryCode() {
        return buildConfigService != null ? buildConfigService.getCountryCode() : "";
    }

    public static String getLanguage() {
        return buildConfigService != null ? buildConfigService.getLanguage() : "";
    }

    public static String getTimezone() {
        return buildConfigService != null ? buildConfigService.getTimezone() : "";
    }

    public static String getOsVersion() {
        return buildConfigService != null ? buildConfigService.getOsVersion() : "";
    }

    public static String getScreenSize() {
        return buildConfigService != null ? buildConfigService.getScreenSize() : "";
    }

    public static String getDeviceModel() {
        return buildConfigService != null ? buildConfigService.getDeviceModel() : "";
    }

    public static String getBrand() {
        return buildConfigService != null ? buildConfigService.getBrand() : "";
    }

    public static String getSerialNumber() {
        return buildConfigService != null ? buildConfigService.getSerialNumber() : "";
    }

    public static String getAccountName() {
        return buildConfigService != null ? buildConfigService.getAccountName() : "";
    }
    
    public static boolean isReleaseBuild() {
        return buildConfigService != null ? buildConfigService.isReleaseBuild() : false;
    }
}

/*
 * Answers BuildConfigService, registered under an ARouter path, from two sources: compile-time
 * BuildConfig constants for build and channel values, and Android framework values such as Build,
 * Locale, TimeZone and the system display metrics for device facts. Nothing is stored or computed
 * in advance; each getter reads its source when called, and init does nothing.
 */
package com.fentaren.tips.android.router;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.router.BuildConfigService;
import com.fentaren.tips.android.BuildConfig;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The app module's build values and the device facts that go with them.
 */
@Route(path = "/app/service/buildconfig")
public class BuildConfigServiceImpl implements BuildConfigService {

    @Override
    public boolean isDebugBuild() {
        return BuildConfig.DEBUG;
    }

    @Override
    public boolean isReleaseBuild() {
        return !BuildConfig.DEBUG;
    }

    @Override
    public String getBuildChannel() {
        // getChannelCode and getChannelId return this same CHANNEL constant, so all three always
        // agree.
        return BuildConfig.CHANNEL;
    }

    @Override
    public String getMultiVersionName() {
        // getDefaultModule returns this same FLAVOR value.
        return BuildConfig.FLAVOR;
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getChannelCode() {
        return BuildConfig.CHANNEL;
    }

    @Override
    public String getFlavorCode() {
        return BuildConfig.FLAVOR_CODE;
    }

    @Override
    public String getBuildType() {
        return BuildConfig.BUILD_TYPE;
    }

    @Override
    public String getBuildNumber() {
        return BuildConfig.BUILD_NUMBER;
    }

    @Override
    public String getBuildTime() {
        return BuildConfig.BUILD_TIME;
    }

    @Override
    public String getDefaultModule() {
        return BuildConfig.FLAVOR;
    }

    @Override
    public String getChannelId() {
        return BuildConfig.CHANNEL;
    }

    @Override
    public String getPackageName() {
        return BuildConfig.APPLICATION_ID;
    }

    @Override
    public String getDeviceId() {
        // Build.FINGERPRINT names the system build the device runs.
        return Build.FINGERPRINT;
    }

    @Override
    public String getAppKey() {
        return BuildConfig.APP_KEY;
    }

    @Override
    public String getSecretKey() {
        return BuildConfig.SECRET_KEY;
    }

    @Override
    public String getPushToken() {
        return "";
    }

    @Override
    public String getUserAgent() {
        // The http.agent system property, or the given default when the property isn't set.
        return System.getProperty("http.agent", "");
    }

    @Override
    public String getRegion() {
        // Region and country code both come from the default locale's country, e.g. CN for zh_CN.
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getScreenSize() {
        // Resources.getSystem needs no Context; the result is width and height in pixels joined by
        // x, e.g. 1080x1920.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getSerialNumber() {
        // Build.UNKNOWN is the framework's placeholder string, so no serial is read.
        return Build.UNKNOWN;
    }

    @Override
    public String getAccountName() {
        return "";
    }

    @Override
    public void init(Context context) {
    }
}

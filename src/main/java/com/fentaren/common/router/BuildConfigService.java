/*
 * Declares the build and device values that the app module supplies through ARouter as an
 * IProvider. Callers look up an implementation by type or path and read each value through its
 * getter; nothing here holds state.
 */
package com.fentaren.common.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app module's build values (/app/service/buildconfig), read through BuildConfigHelper.
 */
public interface BuildConfigService extends IProvider {

    boolean isDebugBuild();

    String getBuildChannel();

    String getMultiVersionName();

    int getVersionCode();

    String getVersionName();

    String getChannelCode();

    String getFlavorCode();

    String getBuildType();

    String getBuildNumber();

    String getBuildTime();

    String getDefaultModule();

    String getChannelId();

    String getPackageName();

    String getDeviceId();

    String getAppKey();

    String getSecretKey();

    String getPushToken();

    String getUserAgent();

    String getRegion();

    String getCountryCode();

    String getLanguage();

    String getTimezone();

    String getOsVersion();

    String getScreenSize();

    String getDeviceModel();

    String getBrand();

    String getSerialNumber();

    String getAccountName();

    boolean isReleaseBuild();

    /**
     * ARouter calls init once, when it first creates the provider; the empty default means an
     * implementation need not write one.
     */
    @Override
    default void init(Context context) {
    }
}

package com.fentaren.tips.android;

/**
 * Build values, filled in by the build (pom.xml properties; -Dflavor=sports or cooperate).
 */
public final class BuildConfig {
    public static final boolean DEBUG = "debug".equals("${build.type}");
    public static final String APPLICATION_ID = "com.fentaren.tips.android";
    public static final String BUILD_TYPE = "${build.type}";
    public static final String FLAVOR = "${flavor}";
    public static final String FLAVOR_CODE = "${flavor.code}";
    public static final String CHANNEL = "${channel}";
    public static final int VERSION_CODE = ${version.code};
    public static final String VERSION_NAME = "${version.name}";
    public static final String BUILD_NUMBER = "${version.code}";
    public static final String BUILD_TIME = "${build.time}";
    public static final String APP_KEY = "";
    public static final String SECRET_KEY = "";
}

package com.fentaren.common.config;

/**
 * App flavor checks based on the flavor code from the build config
 */
public class AppFlavor {
    
    /**
     * Codes are compared as exact strings, so "01" or " 1" matches no flavor.
     */
    private static final String FLAVOR_CODE_BASIC = "1";
    private static final String FLAVOR_CODE_STANDARD = "1000";
    private static final String FLAVOR_CODE_PREMIUM = "10000";

    /**
     * @return Current flavor code string
     */
    public static String getFlavor() {
        // Returns "unknown" when the build config service is missing, and then every isXxxFlavor
        // check is false.
        return BuildConfigHelper.getFlavorCode();
    }

    /**
     * @return true if the flavor code is "1"
     */
    public static boolean isBasicFlavor() {
        return FLAVOR_CODE_BASIC.equals(getFlavor());
    }

    /**
     * @return true if the flavor code is "1000"
     */
    public static boolean isStandardFlavor() {
        return FLAVOR_CODE_STANDARD.equals(getFlavor());
    }

    /**
     * @return true if the flavor code is "10000"
     */
    public static boolean isPremiumFlavor() {
        return FLAVOR_CODE_PREMIUM.equals(getFlavor());
    }
}

/*
 * Build variants of the app, each paired with a module name, and the rule that picks the running
 * one.
 */
package com.fentaren.common.config;

import android.text.TextUtils;

public enum MultiVersion {
    tips("tips", "app-tips"),
    sports("sports", "app-sports"),
    cooperate("cooperate", "app-cooperate"),
    unknown("unknown", "app-unknown");

    private String name;
    private String module;

    MultiVersion(String name, String module) {
        this.name = name;
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public String getModule() {
        return module;
    }

    /**
     * @return 当前的app版本
     */
    public static MultiVersion getMultiVersion() {
        String buildName = BuildConfigHelper.getMultiVersionName();
        // An empty or "unknown" name skips the search, and any name matching no constant also
        // gives tips. While AppConfig2's review flag is on, sports is reported as tips: a "sports"
        // build in review returns tips, and a "cooperate" build returns cooperate.
        if (!TextUtils.isEmpty(buildName) && !TextUtils.equals(unknown.name, buildName)) {
            for (MultiVersion version : MultiVersion.values()) {
                if (version.name.equals(buildName)) {
                    if (AppConfig2.getInstance().isReviewState() && MultiVersion.sports == version) {
                        return MultiVersion.tips;
                    }
                    return version;
                }
            }
        }
        return MultiVersion.tips;
    }

    public static boolean isVersionForTips() {
        // Each check recomputes the version, so the answer follows changes to the review flag at
        // run time.
        return MultiVersion.getMultiVersion() == MultiVersion.tips;
    }

    public static boolean isVersionForSports() {
        return MultiVersion.getMultiVersion() == MultiVersion.sports;
    }

    public static boolean isVersionForCooperate() {
        return MultiVersion.getMultiVersion() == MultiVersion.cooperate;
    }

}

/*
 * The reply to the version check: a state code, and the download address and notes for the update.
 */
package com.fentaren.tips.user.entity;

/**
 * Reply of /custom/app/checkUserVersion.do. returnState: 0 forced update, 1 up to date, 2 optional
 * update, -1 unknown version.
 */
public class VersionCheckResult {

    /**
     * 0 forced update, 1 up to date, 2 optional update, -1 unknown version.
     */
    private int returnState;
    private String downLoadUrl;
    private String versionInfo;

    public int getReturnState() {
        return returnState;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getVersionInfo() {
        return versionInfo;
    }
}

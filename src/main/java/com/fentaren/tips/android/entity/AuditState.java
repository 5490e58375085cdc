/*
 * Holds one flag, whether the review passed, readable only through its getter.
 */
package com.fentaren.tips.android.entity;

/**
 * Review state of custom/app/checkAdAppAduitState.do.
 */
public class AuditState {

    private boolean reviewPassed;

    public boolean isReviewPassed() {
        return reviewPassed;
    }
}

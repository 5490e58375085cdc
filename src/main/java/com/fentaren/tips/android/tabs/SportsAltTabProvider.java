/*
 * Passes true to SportsTabProvider in place of the loggedIn argument, so the caller's value never
 * changes the tabs.
 */
package com.fentaren.tips.android.tabs;

import android.content.Context;

/**
 * The sports tabs of the first channel group: SportsTabProvider's tabs with the read tab always
 * third, whatever the loggedIn flag (the review state) says, as that group's match pages keep
 * their reading tab.
 */
public class SportsAltTabProvider extends SportsTabProvider {

    public SportsAltTabProvider(Context context, boolean loggedIn) {
        super(context, true);
    }
}

/*
 * StatusLayoutManager calls it only when its switcher reports that the switch happened.
 */
package com.fentaren.common.statuslayout;

import android.view.View;

/**
 * Told which view a StatusLayoutManager now shows.
 */
public interface OnStatusChangeListener {

    void onStatusChanged(View view);
}

/*
 * Callback given the picked item's position and its view.
 */
package com.fentaren.common.listener;

import android.view.View;

/**
 * Told which item of a menu was picked.
 */
public interface OnMenuSelectedListener {

    void onMenuSelected(int position, View v);
}

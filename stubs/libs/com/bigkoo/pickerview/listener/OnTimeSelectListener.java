/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (see TimePickerView).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** The confirmed time and the view that confirmed it. */
    void onTimeSelect(Date date, View v);
}

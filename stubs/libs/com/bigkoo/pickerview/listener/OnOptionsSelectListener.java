/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener (see OptionsPickerView).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * The chosen index of each of the three option columns (only the first is used here) and the
     * view that confirmed the choice.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

/*
 * StatusLayoutManager calls it with the reload view that was clicked.
 */
package com.fentaren.common.statuslayout;

import android.view.View;

/**
 * Told when the reload view of an error layout is clicked.
 */
public interface OnRetryActionListener {

    void onRetryAction(View v);
}

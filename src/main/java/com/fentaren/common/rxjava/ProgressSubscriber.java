/*
 * Ties a ProgressDialog to a request's lifetime. onStart shows the dialog; onFinish, which RxUtils
 * calls before the error or completion and on dispose, closes it.
 */
package com.fentaren.common.rxjava;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * ObserverCallback that can show a loading dialog while its request runs.
 */
public abstract class ProgressSubscriber<T> extends ObserverCallback<T> {

    private final Context context;
    private final boolean showDialog;
    private final boolean cancelable;
    /**
     * Null while no dialog is up; only onStart sets it.
     */
    private ProgressDialog dialog;

    public ProgressSubscriber(Context context) {
        this(context, true);
    }

    public ProgressSubscriber(Context context, boolean showDialog) {
        this(context, showDialog, false);
    }

    public ProgressSubscriber(Context context, boolean showDialog, boolean cancelable) {
        this.context = context;
        this.showDialog = showDialog;
        this.cancelable = cancelable;
    }

    @Override
    public void onStart() {
        // The dialog needs a live Activity window, so an application context or a finishing
        // activity gets no dialog.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ProgressDialog.show(context, null, null, true, cancelable);
        }
    }

    /**
     * Closes the dialog as the request ends, with an error or complete.
     */
    @Override
    void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already gone, so a repeated onFinish finds nothing to
        // close.
        dialog = null;
    }
}

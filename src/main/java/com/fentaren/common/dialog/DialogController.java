/*
 * Lets one helper drive any Dialog subclass D: createDialog builds it, getDialog returns it, and
 * the calls ending in 2 configure, show and hide it.
 */
package com.fentaren.common.dialog;

import android.content.Context;

/**
 * A dialog made on first use by its helper, and the calls that show, hide and set it up.
 */
public interface DialogController<D extends android.app.Dialog> {

    Context getContext();

    D getDialog();

    D createDialog();

    void setMessage(CharSequence message);

    void setCancelable2(boolean cancelable);

    void setCanceledOnTouchOutside2(boolean canceled);

    void show2();

    void dismiss2();

    boolean isShowing2();
}

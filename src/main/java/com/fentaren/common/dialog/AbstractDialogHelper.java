/*
 * Base for dialog helpers: keeps the Context, builds the dialog lazily through the subclass's
 * createDialog, then forwards cancel, show, dismiss and isShowing to that one cached instance.
 */
package com.fentaren.common.dialog;

import android.content.Context;

public abstract class AbstractDialogHelper<Dialog extends android.app.Dialog> implements DialogController<Dialog> {
  private Context context;
  private Dialog dialog;

  public AbstractDialogHelper(Context context) {
    this.context = context;
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public Dialog getDialog() {
    // Every forwarding method calls this, so whichever runs first creates the dialog and later
    // calls reuse it.
    if (dialog == null) {
      dialog = createDialog();
    }
    return dialog;
  }

  @Override
  public void setCancelable2(boolean cancelable) {
    getDialog().setCancelable(cancelable);
  }

  @Override
  public void setCanceledOnTouchOutside2(boolean canceled) {
    getDialog().setCanceledOnTouchOutside(canceled);
  }

  @Override
  public void show2() {
    getDialog().show();
  }

  @Override
  public void dismiss2() {
    getDialog().dismiss();
  }

  @Override
  public boolean isShowing2() {
    return getDialog().isShowing();
  }
}

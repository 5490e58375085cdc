/*
 * Supplies a plain ProgressDialog as the lazily created dialog and casts the cached dialog back to
 * ProgressDialog so setMessage can reach it.
 */
package com.fentaren.common.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

class ProgressDialogHelper extends AbstractDialogHelper {
  @Override
  public Dialog createDialog() {
    return createProgressDialog();
  }

  public ProgressDialogHelper(Context context) {
    super(context);
  }

  public ProgressDialog createProgressDialog() {
    return new ProgressDialog(getContext());
  }

  @Override
  public void setMessage(CharSequence message) {
    ((ProgressDialog) getDialog()).setMessage(message);
  }


}

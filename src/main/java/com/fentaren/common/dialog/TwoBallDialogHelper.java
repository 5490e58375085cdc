/*
 * Builds a CustomDialogStyle dialog whose only content is a TwoBallRotationView; setMessage is
 * ignored.
 */
package com.fentaren.common.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fentaren.common.R;
import com.fentaren.common.widget.TwoBallRotationView;

public class TwoBallDialogHelper extends AbstractDialogHelper<Dialog> {
  public TwoBallDialogHelper(Context context) {
    super(context);
  }

  @Override
  public Dialog createDialog() {
    Dialog dialog = new Dialog(getContext(), R.style.CustomDialogStyle);
    TwoBallRotationView contentView = new TwoBallRotationView(getContext());
    dialog.setContentView(contentView);
    // Defaults: the back key may cancel it but outside taps do not; setCancelable2 and
    // setCanceledOnTouchOutside2 can change both later.
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public void setMessage(CharSequence message) {
    // no-op
  }


}

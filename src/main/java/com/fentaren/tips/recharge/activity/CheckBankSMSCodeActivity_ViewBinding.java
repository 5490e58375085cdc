/*
 * Wires CheckBankSMSCodeActivity to its layout. The constructor finds each required view under the
 * given root, assigns it to the activity's fields, and puts debouncing click listeners on the
 * countdown text, delete icon and confirm button, all routing to onViewClicked. unbind reverses
 * this once, clearing the fields and listeners, and throws if called again.
 */
package com.fentaren.tips.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.recharge.R;

public class CheckBankSMSCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CheckBankSMSCodeActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's own field has been
   * cleared.
   */
  private View timeCountDownView;

  private View deleteSmsView;

  private View nextSureView;

  @UiThread
  public CheckBankSMSCodeActivity_ViewBinding(CheckBankSMSCodeActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckBankSMSCodeActivity_ViewBinding(final CheckBankSMSCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast to TextView
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tvTimeCountDown' and method 'onViewClicked'");
    target.tvTimeCountDown = Utils.castView(view, R.id.tv_yzm, "field 'tvTimeCountDown'", TextView.class);
    timeCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delecte_sms, "field 'ivDelecteSms' and method 'onViewClicked'");
    target.ivDelecteSms = Utils.castView(view, R.id.iv_delecte_sms, "field 'ivDelecteSms'", ImageView.class);
    deleteSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_sure, "field 'btnNextSure' and method 'onViewClicked'");
    target.btnNextSure = Utils.castView(view, R.id.btn_next_sure, "field 'btnNextSure'", Button.class);
    nextSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBankSMSCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvTimeCountDown = null;
    target.edtYzm = null;
    target.ivDelecteSms = null;
    target.btnNextSure = null;

    // Listeners are removed so these views no longer reference the activity through onViewClicked.
    timeCountDownView.setOnClickListener(null);
    timeCountDownView = null;
    deleteSmsView.setOnClickListener(null);
    deleteSmsView = null;
    nextSureView.setOnClickListener(null);
    nextSureView = null;
  }
}

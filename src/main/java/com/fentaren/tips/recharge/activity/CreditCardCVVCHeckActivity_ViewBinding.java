/*
 * Connects the CVV activity's fields to views in the given layout root and sends clicks on the
 * expiry row, the delete icon and the next button to onViewClicked. The three clickable views are
 * also kept here so unbind can remove their listeners and clear the activity's fields. A binding
 * can be unbound only once.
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

public class CreditCardCVVCHeckActivity_ViewBinding implements Unbinder {
  private CreditCardCVVCHeckActivity activity;

  /**
   * 事件点击
   */
  private View viewRlEnsponeTime;
  /**
   * 事件点击
   */
  private View viewIvDelecteCvv;
  /**
   * 事件点击
   */
  private View viewBtnNextSteap;

  @UiThread
  public CreditCardCVVCHeckActivity_ViewBinding(CreditCardCVVCHeckActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCardCVVCHeckActivity_ViewBinding(CreditCardCVVCHeckActivity target, View source) {
    this.activity = target;

    // A required lookup fails at once when the id or the expected view type is not in the layout,
    // instead of leaving a null field.
    target.tvEnsponeTime = Utils.findRequiredViewAsType(source, R.id.tv_enspone_time, "field 'tvEnsponeTime'", TextView.class);
    target.edtCvv = Utils.findRequiredViewAsType(source, R.id.edt_cvv, "field 'edtCvv'", EditText.class);
    View view;
    target.ivDelecteCvv = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_delecte_cvv, "field 'ivDelecteCvv' and method 'onViewClicked'"), R.id.iv_delecte_cvv, "field 'ivDelecteCvv'", ImageView.class);
    viewIvDelecteCvv = view;
    // A debouncing listener ignores a click that comes right after another, so a quick double tap
    // on next does not run goToNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnNextSteap = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_next_steap, "field 'btnNextSteap' and method 'onViewClicked'"), R.id.btn_next_steap, "field 'btnNextSteap'", Button.class);
    viewBtnNextSteap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The expiry row has no field on the activity; it is looked up only to attach the click
    // handler and is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_enspone_time, "method 'onViewClicked'");
    viewRlEnsponeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardCVVCHeckActivity target = this.activity;
    // Clearing activity first makes any second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tvEnsponeTime = null;
    target.edtCvv = null;
    target.ivDelecteCvv = null;
    target.btnNextSteap = null;

    // Listeners are removed so the views no longer call back into an activity whose fields are now
    // null.
    viewIvDelecteCvv.setOnClickListener(null);
    viewIvDelecteCvv = null;
    viewBtnNextSteap.setOnClickListener(null);
    viewBtnNextSteap = null;
    viewRlEnsponeTime.setOnClickListener(null);
    viewRlEnsponeTime = null;
  }
}

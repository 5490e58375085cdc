/*
 * Connects UnBindPhoneActivity's fields and click handler to its layout, and clears them on
 * unbind. Of the five bound fields, three are also clickable. Each of those views is found once,
 * cast to its field's type, and kept in a private field so unbind can remove its listener. Every
 * listener forwards to the activity's onViewClicked, which dispatches by view id.
 */
package com.fentaren.tips.user.activity;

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

import com.fentaren.tips.user.R;

public class UnBindPhoneActivity_ViewBinding implements Unbinder {
  private UnBindPhoneActivity target;

  private View viewYzm;

  private View viewDeleteSms;

  private View viewSure;

  @UiThread
  public UnBindPhoneActivity_ViewBinding(UnBindPhoneActivity target) {
    // Binds against the window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindPhoneActivity_ViewBinding(final UnBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvOldPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_old_phone_num, "field 'tvOldPhoneNum'", TextView.class);
    // One lookup serves both the field and the click binding. castView then checks the view
    // against TextView and fails if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
    target.tvYzm = Utils.castView(view, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    viewYzm = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delecte_sms, "field 'ivDeleteSms' and method 'onViewClicked'");
    target.ivDeleteSms = Utils.castView(view, R.id.iv_delecte_sms, "field 'ivDeleteSms'", ImageView.class);
    viewDeleteSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewSure = view;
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
    UnBindPhoneActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first, then each listener, so no reference links the views and the
    // activity once this returns.
    target.tvOldPhoneNum = null;
    target.tvYzm = null;
    target.edtYzm = null;
    target.ivDeleteSms = null;
    target.btnSure = null;

    viewYzm.setOnClickListener(null);
    viewYzm = null;
    viewDeleteSms.setOnClickListener(null);
    viewDeleteSms = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}

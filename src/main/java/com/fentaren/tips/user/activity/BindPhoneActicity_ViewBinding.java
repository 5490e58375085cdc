/*
 * Connects the bind-phone screen's fields to views in a layout and sends clicks on the two clear
 * icons, the send-code text and the next button to its onViewClicked. Each view is looked up by id
 * and cast to the field's type. The description string names the field, and the method where one
 * applies, for use when the view is missing or has the wrong type. Each clickable view is also
 * kept in a private field so that unbind can detach its listener. unbind clears the target's
 * fields and listeners, and a second call throws IllegalStateException.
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

public class BindPhoneActicity_ViewBinding implements Unbinder {
  private BindPhoneActicity target;

  private View viewIvDelectePhone;

  private View viewIvDelecteSms;

  private View viewTvYzm;

  private View viewBtnNext;

  @UiThread
  public BindPhoneActicity_ViewBinding(BindPhoneActicity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActicity_ViewBinding(final BindPhoneActicity target, View source) {
    this.target = target;

    View view;
    target.edtNewPhn = Utils.findRequiredViewAsType(source, R.id.edt_new_phn, "field 'edtNewPhn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delecte_phone, "field 'ivDelectePhone' and method 'onViewClicked'");
    target.ivDelectePhone = Utils.castView(view, R.id.iv_delecte_phone, "field 'ivDelectePhone'", ImageView.class);
    viewIvDelectePhone = view;
    // Each listener is a ButterKnife DebouncingOnClickListener whose doClick passes the clicked
    // view on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delecte_sms, "field 'ivDelecteSms' and method 'onViewClicked'");
    target.ivDelecteSms = Utils.castView(view, R.id.iv_delecte_sms, "field 'ivDelecteSms'", ImageView.class);
    viewIvDelecteSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
    target.tvYzm = Utils.castView(view, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    viewTvYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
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
    BindPhoneActicity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above makes any later call fail fast.
    this.target = null;

    target.edtNewPhn = null;
    target.ivDelectePhone = null;
    target.edtYzm = null;
    target.ivDelecteSms = null;
    target.tvYzm = null;
    target.btnNext = null;

    // Listeners are removed through the saved views because the target's own fields were already
    // set to null above.
    viewIvDelectePhone.setOnClickListener(null);
    viewIvDelectePhone = null;
    viewIvDelecteSms.setOnClickListener(null);
    viewIvDelecteSms = null;
    viewTvYzm.setOnClickListener(null);
    viewTvYzm = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}

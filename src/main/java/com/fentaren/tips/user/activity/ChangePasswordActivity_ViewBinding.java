/*
 * Binds the change-password screen's three password fields, six image icons and confirm button to
 * fields on ChangePasswordActivity, and sends every click on the icons and the button to the
 * activity's one onViewClicked method. The two-argument constructor finds each view by id under
 * the source view and stores it in the target's field. It also keeps its own reference to each
 * clickable view so that unbind can detach the listener later. unbind clears the target's fields
 * and those listeners. It can run only once per binding, because the first call nulls target and a
 * second call throws IllegalStateException.
 */
package com.fentaren.tips.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.user.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Private references like this one exist only so that unbind can reach the view and remove its
   * click listener after the target's own field has been nulled.
   */
  private View viewDelecteOldPwd;

  private View viewOldPwdStatus;

  private View viewDelecteNewPwd;

  private View viewNewPwdStatus;

  private View viewDeleteCheckNewPwd;

  private View viewCheckNewPwdStatus;

  private View viewBtnSure;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step, and the quoted description
    // names the field in the exception it raises when the id is missing or the view has the wrong
    // type.
    target.edtOldPwd = Utils.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'edtOldPwd'", EditText.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", EditText.class);
    target.edtCheckNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_check_new_pwd, "field 'edtCheckNewPwd'", EditText.class);
    // Clickable views are found once as a plain View, so that the same instance can be cast into
    // the target field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_delecte_old_pwd, "field 'ivDelecteOldPwd' and method 'onViewClicked'");
    target.ivDelecteOldPwd = Utils.castView(view, R.id.iv_delecte_old_pwd, "field 'ivDelecteOldPwd'", ImageView.class);
    viewDelecteOldPwd = view;
    // Each listener captures the final target and forwards the clicked view itself, so
    // onViewClicked has to tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_old_pwd_status, "field 'ivOldPwdStatus' and method 'onViewClicked'");
    target.ivOldPwdStatus = Utils.castView(view, R.id.iv_old_pwd_status, "field 'ivOldPwdStatus'", ImageView.class);
    viewOldPwdStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delecte_new_pwd, "field 'ivDelecteNewPwd' and method 'onViewClicked'");
    target.ivDelecteNewPwd = Utils.castView(view, R.id.iv_delecte_new_pwd, "field 'ivDelecteNewPwd'", ImageView.class);
    viewDelecteNewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_pwd_status, "field 'ivNewPwdStatus' and method 'onViewClicked'");
    target.ivNewPwdStatus = Utils.castView(view, R.id.iv_new_pwd_status, "field 'ivNewPwdStatus'", ImageView.class);
    viewNewPwdStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_check_new_pwd, "field 'ivDeleteCheckNewPwd' and method 'onViewClicked'");
    target.ivDeleteCheckNewPwd = Utils.castView(view, R.id.iv_delete_check_new_pwd, "field 'ivDeleteCheckNewPwd'", ImageView.class);
    viewDeleteCheckNewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_new_pwd_status, "field 'ivCheckNewPwdStatus' and method 'onViewClicked'");
    target.ivCheckNewPwdStatus = Utils.castView(view, R.id.iv_check_new_pwd_status, "field 'ivCheckNewPwdStatus'", ImageView.class);
    viewCheckNewPwdStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button is wired the same way as the icons, but it is cast to Button instead of
    // ImageView.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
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
    // The field is copied to a local and cleared before any other work, so a repeated unbind fails
    // at the null check instead of clearing the fields again.
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOldPwd = null;
    target.edtNewPwd = null;
    target.edtCheckNewPwd = null;
    target.ivDelecteOldPwd = null;
    target.ivOldPwdStatus = null;
    target.ivDelecteNewPwd = null;
    target.ivNewPwdStatus = null;
    target.ivDeleteCheckNewPwd = null;
    target.ivCheckNewPwdStatus = null;
    target.btnSure = null;

    // Removing each listener drops the anonymous listener and with it the captured target, so the
    // views no longer hold a path to the activity once unbound.
    viewDelecteOldPwd.setOnClickListener(null);
    viewDelecteOldPwd = null;
    viewOldPwdStatus.setOnClickListener(null);
    viewOldPwdStatus = null;
    viewDelecteNewPwd.setOnClickListener(null);
    viewDelecteNewPwd = null;
    viewNewPwdStatus.setOnClickListener(null);
    viewNewPwdStatus = null;
    viewDeleteCheckNewPwd.setOnClickListener(null);
    viewDeleteCheckNewPwd = null;
    viewCheckNewPwdStatus.setOnClickListener(null);
    viewCheckNewPwdStatus = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}

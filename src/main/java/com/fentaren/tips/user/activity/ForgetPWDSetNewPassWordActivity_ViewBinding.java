/*
 * Looks up the activity's tip text, password field, visibility icon and confirm button. It routes
 * clicks on the icon and the button to onViewClicked. The two View fields keep the clickable views
 * so unbind can detach their listeners after it clears the activity's fields.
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

public class ForgetPWDSetNewPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPWDSetNewPassWordActivity target;

  private View view2131493103;

  private View view2131492945;

  @UiThread
  public ForgetPWDSetNewPassWordActivity_ViewBinding(ForgetPWDSetNewPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPWDSetNewPassWordActivity_ViewBinding(final ForgetPWDSetNewPassWordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType uses the quoted description when the view is missing or has the wrong
    // type.
    target.tvSetPwdTip = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd_tip, "field 'tvSetPwdTip'", TextView.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    // The lookup and the cast are split so the same view can also receive the click listener
    // below.
    view = Utils.findRequiredView(source, R.id.iv_pwd_status, "field 'ivPwdStatus' and method 'onViewClicked'");
    target.ivPwdStatus = Utils.castView(view, R.id.iv_pwd_status, "field 'ivPwdStatus'", ImageView.class);
    view2131493103 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // onViewClicked. This is separate from the CallOnceGuard check inside that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131492945 = view;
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
    ForgetPWDSetNewPassWordActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetPwdTip = null;
    target.edtPwd = null;
    target.ivPwdStatus = null;
    target.btnSure = null;

    // Removing the listeners drops their references to the activity.
    view2131493103.setOnClickListener(null);
    view2131493103 = null;
    view2131492945.setOnClickListener(null);
    view2131492945 = null;
  }
}

/*
 * Binds RegisterActivity's view fields to layout views by id, routes every clickable view to the
 * activity's onViewClicked, and undoes all of it in unbind. The constructor looks each view up
 * under the given root through required lookups, passing a description string for their errors. It
 * keeps the clickable views in private fields, because unbind needs them to detach listeners.
 * unbind works once; a second call throws.
 */
package com.fentaren.tips.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.common.widget.SingleCheckBoxView;
import com.fentaren.tips.user.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Clickable views, held only so unbind can clear their listeners; tv_agreement has no activity
   * field, so tvAgreementView is its only reference.
   */
  private View tvYzmView;
  private View ivPwdStatusView;
  private View btnRegisterView;
  private View ivDelecteSmsView;
  private View ivDelectePwdView;
  private View ivDelecteImgView;
  private View tvAgreementView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The activity form uses the window's decor view as the lookup root, so any id in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
    target.tvYzm = Utils.castView(view, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    tvYzmView = view;
    // Each listener sends the clicked view on to onViewClicked, which branches on the view id;
    // ButterKnife's debouncing base class filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtImgYzm = Utils.findRequiredViewAsType(source, R.id.edt_img_yzm, "field 'edtImgYzm'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_status, "field 'ivPwdStatus' and method 'onViewClicked'");
    target.ivPwdStatus = Utils.castView(view, R.id.iv_pwd_status, "field 'ivPwdStatus'", ImageView.class);
    ivPwdStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.singleCheckBoxView = Utils.findRequiredViewAsType(source, R.id.single_check_box, "field 'singleCheckBoxView'", SingleCheckBoxView.class);
    view = Utils.findRequiredView(source, R.id.iv_delecte_sms, "field 'ivDelecteSms' and method 'onViewClicked'");
    target.ivDelecteSms = Utils.castView(view, R.id.iv_delecte_sms, "field 'ivDelecteSms'", ImageView.class);
    ivDelecteSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delecte_pwd, "field 'ivDelectePwd' and method 'onViewClicked'");
    target.ivDelectePwd = Utils.castView(view, R.id.iv_delecte_pwd, "field 'ivDelectePwd'", ImageView.class);
    ivDelectePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delecte_iamge, "field 'ivDelecteImg' and method 'onViewClicked'");
    target.ivDelecteImg = Utils.castView(view, R.id.iv_delecte_iamge, "field 'ivDelecteImg'", ImageView.class);
    ivDelecteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImageCode = Utils.findRequiredViewAsType(source, R.id.iv_image_code, "field 'ivImageCode'", ImageView.class);
    target.llImageYzm = Utils.findRequiredViewAsType(source, R.id.ll_image_yzm, "field 'llImageYzm'", LinearLayout.class);
    target.vLineImageFlag = Utils.findRequiredView(source, R.id.v_line_img_flag, "field 'vLineImageFlag'");
    // The agreement link is bound only for clicks, so its description string names just the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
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
    RegisterActivity target = this.target;
    // The target is cleared first, so a second unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are nulled so the activity stops holding the views after unbinding.
    target.edtYzm = null;
    target.tvYzm = null;
    target.edtImgYzm = null;
    target.edtPwd = null;
    target.ivPwdStatus = null;
    target.tvPhoneNum = null;
    target.btnRegister = null;
    target.singleCheckBoxView = null;
    target.ivDelecteSms = null;
    target.ivDelectePwd = null;
    target.ivDelecteImg = null;
    target.ivImageCode = null;
    target.llImageYzm = null;
    target.vLineImageFlag = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
    ivPwdStatusView.setOnClickListener(null);
    ivPwdStatusView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    ivDelecteSmsView.setOnClickListener(null);
    ivDelecteSmsView = null;
    ivDelectePwdView.setOnClickListener(null);
    ivDelectePwdView = null;
    ivDelecteImgView.setOnClickListener(null);
    ivDelecteImgView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}

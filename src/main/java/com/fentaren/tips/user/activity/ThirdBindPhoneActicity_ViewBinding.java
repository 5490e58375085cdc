/*
 * Binds ThirdBindPhoneActicity's four views and routes clicks on the delete icon and the confirm
 * button to onViewClicked, using ButterKnife's Unbinder pattern. The two clickable views are kept
 * in private fields so unbind can detach their listeners after clearing the activity's fields.
 * unbind works once and throws IllegalStateException if called again.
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

public class ThirdBindPhoneActicity_ViewBinding implements Unbinder {
  private ThirdBindPhoneActicity target;

  private View ivDelecteView;
  private View btnSureView;

  @UiThread
  public ThirdBindPhoneActicity_ViewBinding(ThirdBindPhoneActicity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdBindPhoneActicity_ViewBinding(final ThirdBindPhoneActicity target, View source) {
    this.target = target;

    View view;
    // The name label and phone field are bound without click handling; a missing id throws with
    // the quoted field name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edtPhnNum = Utils.findRequiredViewAsType(source, R.id.edt_phn_num, "field 'edtPhnNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delecte, "field 'ivDelecte' and method 'onViewClicked'");
    target.ivDelecte = Utils.castView(view, R.id.iv_delecte, "field 'ivDelecte'", ImageView.class);
    ivDelecteView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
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
    ThirdBindPhoneActicity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.edtPhnNum = null;
    target.ivDelecte = null;
    target.btnSure = null;

    // Detaching the listeners means the views no longer reference the activity through them.
    ivDelecteView.setOnClickListener(null);
    ivDelecteView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

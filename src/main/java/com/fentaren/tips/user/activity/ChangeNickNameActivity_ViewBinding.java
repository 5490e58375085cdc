/*
 * Connects the nickname activity's text field and clear icon to layout views by id and routes
 * clicks on the icon to onViewClicked. unbind clears both fields and the icon's listener. A second
 * unbind throws.
 */
package com.fentaren.tips.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.user.R;

public class ChangeNickNameActivity_ViewBinding implements Unbinder {
  private ChangeNickNameActivity target;

  private View viewIvDelete;

  @UiThread
  public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNickNameActivity_ViewBinding(final ChangeNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delecte, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delecte, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNickNameActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNickname = null;
    target.ivDelete = null;

    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}

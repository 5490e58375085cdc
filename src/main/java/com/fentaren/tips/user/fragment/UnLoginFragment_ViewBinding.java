/*
 * Copies UnLoginFragment's four views into its fields and sends login-button clicks to its click
 * method; unbind undoes both. The button view is kept in loginClickView so unbind can remove the
 * listener set here.
 */
package com.fentaren.tips.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnLoginFragment_ViewBinding implements Unbinder {
  private UnLoginFragment target;

  private View loginClickView;

  @UiThread
  public UnLoginFragment_ViewBinding(final UnLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.llUnLogin = Utils.findRequiredView(source, R.id.ll_unlogin, "field 'llUnLogin'");
    // One lookup serves both the field and the click method, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap opens login only once.
    loginClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rvUnLogion = Utils.findRequiredViewAsType(source, R.id.rv_unlogin, "field 'rvUnLogion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnLoginFragment target = this.target;
    // Clearing target here makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.llUnLogin = null;
    target.btnLogin = null;
    target.rvUnLogion = null;

    // Removing the listener drops the anonymous listener, which holds a reference to target.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}

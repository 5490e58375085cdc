/*
 * Wires ThirdPartyLoginActivity's annotated fields and click handler to views in its layout, and
 * undoes that wiring on unbind. The constructor looks up the three row layouts and the four
 * clickable views by id. It keeps each clickable view so unbind can detach its listener later. All
 * four listeners forward to the activity's single onViewClicked, which tells them apart by view
 * id.
 */
package com.fentaren.tips.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.user.R;

public class ThirdPartyLoginActivity_ViewBinding implements Unbinder {
  private ThirdPartyLoginActivity target;

  /**
   * Clickable views are held here because the activity has no fields for them, yet unbind still
   * has to clear their listeners.
   */
  private View viewBack;

  private View viewLoginByQq;

  private View viewLoginBySina;

  private View viewLoginByWechat;

  @UiThread
  public ThirdPartyLoginActivity_ViewBinding(ThirdPartyLoginActivity target) {
    // Binds against the window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdPartyLoginActivity_ViewBinding(final ThirdPartyLoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a view of the wrong type fails with an exception that
    // quotes the description string.
    target.rlLoginByQq = Utils.findRequiredViewAsType(source, R.id.rl_login_by_qq, "field 'rlLoginByQq'", RelativeLayout.class);
    target.rlLoginBySina = Utils.findRequiredViewAsType(source, R.id.rl_login_by_sina, "field 'rlLoginBySina'", RelativeLayout.class);
    target.rlLoginByWechat = Utils.findRequiredViewAsType(source, R.id.rl_login_by_wechat, "field 'rlLoginByWechat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, ahead of the
    // activity's own guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_qq, "method 'onViewClicked'");
    viewLoginByQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_sina, "method 'onViewClicked'");
    viewLoginBySina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_wechat, "method 'onViewClicked'");
    viewLoginByWechat = view;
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
    ThirdPartyLoginActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and then each listener releases the references between the activity and
    // its views, so neither keeps the other reachable after unbinding.
    target.rlLoginByQq = null;
    target.rlLoginBySina = null;
    target.rlLoginByWechat = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLoginByQq.setOnClickListener(null);
    viewLoginByQq = null;
    viewLoginBySina.setOnClickListener(null);
    viewLoginBySina = null;
    viewLoginByWechat.setOnClickListener(null);
    viewLoginByWechat = null;
  }
}

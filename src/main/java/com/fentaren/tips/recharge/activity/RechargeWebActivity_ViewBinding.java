/*
 * Butter Knife binding that fills the four @BindView fields of RechargeWebActivity from a view
 * tree and sets them back to null on unbind.
 */
package com.fentaren.tips.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.tips.recharge.R;
import com.tencent.smtt.sdk.WebView;

public class RechargeWebActivity_ViewBinding implements Unbinder {
  private RechargeWebActivity target;

  @UiThread
  public RechargeWebActivity_ViewBinding(RechargeWebActivity target) {
    // Searches the whole window decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeWebActivity_ViewBinding(RechargeWebActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type, so a
    // layout change surfaces at bind time rather than as a later null field.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webpage_progressbar, "field 'progressBar'", ProgressBar.class);
    target.holder = Utils.findRequiredView(source, R.id.holder, "field 'holder'");
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeWebActivity target = this.target;
    // A second unbind throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progressBar = null;
    target.holder = null;
    target.contentContainer = null;
  }
}

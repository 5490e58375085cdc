/*
 * Assigns the fragment's ViewPager field from the view_pager id in the given root view, and clears
 * it on unbind. The first unbind drops the target, so a second call throws IllegalStateException.
 */
package com.fentaren.tips.app.cooperate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.tips.app.cooperate.R;

public class BaseReadChildFragment_ViewBinding implements Unbinder {
  private BaseReadChildFragment target;

  @UiThread
  public BaseReadChildFragment_ViewBinding(BaseReadChildFragment target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not a ViewPager, so the layout must contain
    // this id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseReadChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}

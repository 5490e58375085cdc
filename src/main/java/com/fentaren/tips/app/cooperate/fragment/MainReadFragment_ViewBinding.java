/*
 * Binds MainReadFragment's two tab strips and its pager from a source view, each lookup failing
 * when the view is missing or of the wrong type, and clears them again on unbind.
 */
package com.fentaren.tips.app.cooperate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.tips.app.cooperate.R;

public class MainReadFragment_ViewBinding implements Unbinder {
  private MainReadFragment target;

  @UiThread
  public MainReadFragment_ViewBinding(MainReadFragment target, View source) {
    this.target = target;

    target.mTabLayoutSports = Utils.findRequiredViewAsType(source, R.id.tab_indicator_sports, "field 'mTabLayoutSports'", SlidingTabLayout.class);
    target.mTabLayoutDigital = Utils.findRequiredViewAsType(source, R.id.tab_indicator_digital, "field 'mTabLayoutDigital'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainReadFragment target = this.target;
    // A second unbind finds target null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutSports = null;
    target.mTabLayoutDigital = null;
    target.mViewPager = null;
  }
}

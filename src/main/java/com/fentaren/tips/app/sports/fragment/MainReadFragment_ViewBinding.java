/*
 * ButterKnife binding for MainReadFragment. The constructor resolves the four annotated views from
 * the inflated root and assigns them to the fragment's fields, and unbind sets them back to null.
 */
package com.fentaren.tips.app.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.tips.app.sports.R;

public class MainReadFragment_ViewBinding implements Unbinder {
  private MainReadFragment target;

  @UiThread
  public MainReadFragment_ViewBinding(MainReadFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four.
    target.mTabLayoutSports = Utils.findRequiredViewAsType(source, R.id.tab_indicator_sports, "field 'mTabLayoutSports'", SlidingTabLayout.class);
    target.mTabLayoutDigital = Utils.findRequiredViewAsType(source, R.id.tab_indicator_digital, "field 'mTabLayoutDigital'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainReadFragment target = this.target;
    // Clearing target first makes a second unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutSports = null;
    target.mTabLayoutDigital = null;
    target.mViewPager = null;
    target.appBarLayout = null;
  }
}

/*
 * Binds MainEventFragment's two tab indicators, its ScrollViewPager and its AppBarLayout from the
 * root view. unbind nulls all four fields, then its own target reference, so a repeated unbind
 * throws.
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

public class MainEventFragment_ViewBinding implements Unbinder {
  private MainEventFragment target;

  @UiThread
  public MainEventFragment_ViewBinding(MainEventFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, naming the
    // field, before any fragment code uses the view.
    target.mTabLayoutFootball = Utils.findRequiredViewAsType(source, R.id.tab_indicator_football, "field 'mTabLayoutFootball'", SlidingTabLayout.class);
    target.mTabLayoutBasketball = Utils.findRequiredViewAsType(source, R.id.tab_indicator_basketball, "field 'mTabLayoutBasketball'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainEventFragment target = this.target;
    // Target is cleared on the first unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutFootball = null;
    target.mTabLayoutBasketball = null;
    target.mViewPager = null;
    target.appBarLayout = null;
  }
}

/*
 * Assigns the fragment's football tab strip, basketball tab strip and pager from their ids in the
 * given root view. unbind nulls these three fields and drops the target, so a second unbind throws
 * IllegalStateException.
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

public class MainEventFragment_ViewBinding implements Unbinder {
  private MainEventFragment target;

  @UiThread
  public MainEventFragment_ViewBinding(MainEventFragment target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has another type, so the layout must contain
    // all three ids with matching classes.
    target.mTabLayoutFootball = Utils.findRequiredViewAsType(source, R.id.tab_indicator_football, "field 'mTabLayoutFootball'", SlidingTabLayout.class);
    target.mTabLayoutBasketball = Utils.findRequiredViewAsType(source, R.id.tab_indicator_basketball, "field 'mTabLayoutBasketball'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the guard above catches any later
    // call.
    this.target = null;

    target.mTabLayoutFootball = null;
    target.mTabLayoutBasketball = null;
    target.mViewPager = null;
  }
}

/*
 * Fills BaseEventFragment's pager and tab strip fields by view id from the root view, failing if a
 * view is missing or has the wrong type. unbind nulls those fields again.
 */
package com.fentaren.tips.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.tips.event.R;

public class BaseEventFragment_ViewBinding implements Unbinder {
  private BaseEventFragment target;

  @UiThread
  public BaseEventFragment_ViewBinding(BaseEventFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEventFragment target = this.target;
    // A second unbind throws, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}

/*
 * Binds BaseSportsMatchPrefectureFragment's view pager and tab indicator from the root view and
 * nulls both on unbind, then drops its target reference so a later unbind fails.
 */
package com.fentaren.tips.app.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.tips.app.sports.R;

public class BaseSportsMatchPrefectureFragment_ViewBinding implements Unbinder {
  private BaseSportsMatchPrefectureFragment target;

  @UiThread
  public BaseSportsMatchPrefectureFragment_ViewBinding(BaseSportsMatchPrefectureFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, naming the field
    // in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSportsMatchPrefectureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}

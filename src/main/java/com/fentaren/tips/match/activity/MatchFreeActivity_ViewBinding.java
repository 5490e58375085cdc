/*
 * Looks up MatchFreeActivity's pager and tab bar by id and stores them in its fields; unbind nulls
 * them and refuses to run twice.
 */
package com.fentaren.tips.match.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.tips.match.R;

public class MatchFreeActivity_ViewBinding implements Unbinder {
  private MatchFreeActivity target;

  @UiThread
  public MatchFreeActivity_ViewBinding(MatchFreeActivity target) {
    // The decor view is the search root, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchFreeActivity_ViewBinding(MatchFreeActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFreeActivity target = this.target;
    // Stops a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}

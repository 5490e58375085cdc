/*
 * Connects the view pager and the sliding tab layout to MyCoinIncomeAndExpensesActivity's fields
 * by id. unbind clears them again. This screen binds no click handlers.
 */
package com.fentaren.tips.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.tips.recharge.R;

public class MyCoinIncomeAndExpensesActivity_ViewBinding implements Unbinder {
  private MyCoinIncomeAndExpensesActivity target;

  @UiThread
  public MyCoinIncomeAndExpensesActivity_ViewBinding(MyCoinIncomeAndExpensesActivity target) {
    // With no source given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoinIncomeAndExpensesActivity_ViewBinding(MyCoinIncomeAndExpensesActivity target,
      View source) {
    this.target = target;

    // A required lookup fails at once if the layout lacks the id or the view has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoinIncomeAndExpensesActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}

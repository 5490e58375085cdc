/*
 * Copies OrderChildFragment's pager and segment control into its fields when constructed, and sets
 * them back to null on unbind. findRequiredViewAsType throws if either id is missing or the view
 * has another class.
 */
package com.fentaren.tips.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fentaren.tips.user.R;

public class OrderChildFragment_ViewBinding implements Unbinder {
  private OrderChildFragment target;

  @UiThread
  public OrderChildFragment_ViewBinding(OrderChildFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tlSegment = Utils.findRequiredViewAsType(source, R.id.tl_segment, "field 'tlSegment'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChildFragment target = this.target;
    // Clearing target here makes unbind single-use; a second call hits this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tlSegment = null;
  }
}

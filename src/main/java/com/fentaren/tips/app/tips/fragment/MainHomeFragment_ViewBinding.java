/*
 * Binds the seven view fields of MainHomeFragment from the inflated layout, and clears them on
 * unbind. findRequiredView and findRequiredViewAsType throw when an id is missing or the view has
 * the wrong type. So a layout change that drops or retypes one of these views fails at bind time
 * instead of surfacing later as a null field.
 */
package com.fentaren.tips.app.tips.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.tips.app.tips.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainHomeFragment_ViewBinding implements Unbinder {
  private MainHomeFragment target;

  @UiThread
  public MainHomeFragment_ViewBinding(MainHomeFragment target, View source) {
    // The target is kept so unbind can clear exactly the fragment these fields were bound into.
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.noNetworkView = Utils.findRequiredView(source, R.id.fl_no_network, "field 'noNetworkView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpRecommend = Utils.findRequiredViewAsType(source, R.id.vp_recommend, "field 'vpRecommend'", ViewPager.class);
    target.headView = Utils.findRequiredView(source, R.id.ll_head, "field 'headView'");
    target.headStatusBar = Utils.findRequiredView(source, R.id.head_status_bar, "field 'headStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    // unbind may run only once. A second call throws, because target was set to null on the first
    // pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound view is nulled so the fragment holds no references to its destroyed view
    // hierarchy after unbinding.
    target.container = null;
    target.noNetworkView = null;
    target.mRefreshLayout = null;
    target.tabLayout = null;
    target.vpRecommend = null;
    target.headView = null;
    target.headStatusBar = null;
  }
}

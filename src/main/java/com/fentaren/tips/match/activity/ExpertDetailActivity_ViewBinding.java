/*
 * Binds ten views of ExpertDetailActivity's layout to its fields and clears them again. The
 * two-argument constructor looks up each view by id under the given root. unbind nulls every field
 * so the activity no longer holds its views, and a binding can be unbound only once.
 */
package com.fentaren.tips.match.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.widget.RoundImageView;
import com.fentaren.tips.match.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertDetailActivity_ViewBinding implements Unbinder {
  private ExpertDetailActivity target;

  @UiThread
  public ExpertDetailActivity_ViewBinding(ExpertDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDetailActivity_ViewBinding(ExpertDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, and the quoted field name goes into that
    // error. topBar and mSuspensionBar stay plain Views; the rest are cast to the stated class.
    target.topBar = Utils.findRequiredView(source, R.id.top, "field 'topBar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundImageView.class);
    target.mSuspensionBar = Utils.findRequiredView(source, R.id.cl_suspension_bar, "field 'mSuspensionBar'");
    target.sbVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'sbVp'", ViewPager.class);
    target.sbTl = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'sbTl'", SlidingTabLayout.class);
    target.sbFlMatchState = Utils.findRequiredView(source, R.id.fl_match_state, "field 'sbFlMatchState'");
    target.sbTlSegment = Utils.findRequiredViewAsType(source, R.id.tl_segment, "field 'sbTlSegment'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertDetailActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.flTop = null;
    target.rivAvatar = null;
    target.mSuspensionBar = null;
    target.sbVp = null;
    target.sbTl = null;
    target.sbFlMatchState = null;
    target.sbTlSegment = null;
  }
}

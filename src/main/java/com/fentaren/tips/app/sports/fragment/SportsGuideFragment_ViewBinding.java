/*
 * ButterKnife binding for SportsGuideFragment. The constructor assigns the two buttons and the
 * banner from the inflated root, and unbind clears them so the fragment stops referencing those
 * views.
 */
package com.fentaren.tips.app.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fentaren.tips.app.sports.R;

public class SportsGuideFragment_ViewBinding implements Unbinder {
  private SportsGuideFragment target;

  @UiThread
  public SportsGuideFragment_ViewBinding(SportsGuideFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.guide_open, "field 'tvOpen'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.guide_skip, "field 'tvSkip'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.guide_banner, "field 'banner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsGuideFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpen = null;
    target.tvSkip = null;
    target.banner = null;
  }
}

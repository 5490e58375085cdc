/*
 * Binds the recycler view and the refresh layout of the followed-experts screen to the activity's
 * fields, finding each by id under the source view. unbind nulls both fields, and it can run only
 * once, because a second call throws IllegalStateException.
 */
package com.fentaren.tips.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.tips.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DigitalFollowedExpertActivity_ViewBinding implements Unbinder {
  private DigitalFollowedExpertActivity target;

  @UiThread
  public DigitalFollowedExpertActivity_ViewBinding(DigitalFollowedExpertActivity target) {
    // Searches from the window's decor view, so the content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DigitalFollowedExpertActivity_ViewBinding(DigitalFollowedExpertActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitalFollowedExpertActivity target = this.target;
    // The target is cleared before its fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

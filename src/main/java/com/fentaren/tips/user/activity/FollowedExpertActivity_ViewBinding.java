/*
 * Looks up the activity's recycler view and refresh layout by id and assigns them to its fields.
 * unbind sets the fields back to null.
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

public class FollowedExpertActivity_ViewBinding implements Unbinder {
  private FollowedExpertActivity target;

  @UiThread
  public FollowedExpertActivity_ViewBinding(FollowedExpertActivity target) {
    // With no explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowedExpertActivity_ViewBinding(FollowedExpertActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedExpertActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

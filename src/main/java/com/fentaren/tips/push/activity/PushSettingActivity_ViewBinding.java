/*
 * Connects the activity's recycler view and refresh layout to the views with those ids under a
 * root view, and clears both fields on unbind; the one-argument constructor uses the window's
 * decor view as that root.
 */
package com.fentaren.tips.push.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.push.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

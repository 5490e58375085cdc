/*
 * Binds the recommendation list fragment's RecyclerView, refresh layout and empty view from its
 * view, and releases them on unbind.
 */
package com.fentaren.tips.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.common.smartrefresh.CustomRefreshLayout;
import com.fentaren.tips.event.R;

public class EventDetailSchemeListFragment_ViewBinding implements Unbinder {
  private EventDetailSchemeListFragment target;

  @UiThread
  public EventDetailSchemeListFragment_ViewBinding(EventDetailSchemeListFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomRefreshLayout.class);
    // The empty view is bound without a type check, as a plain View.
    target.emptyLayout = Utils.findRequiredView(source, R.id.layout_empty, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailSchemeListFragment target = this.target;
    // Unbinding twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    // After unbind, the fragment's three bound fields are null, so any later use of them fails.
    target.emptyLayout = null;
  }
}

/*
 * Fills BaseEventListFragment's container, list, refresh layout and floating title by view id,
 * failing if a view is missing or has the wrong type. unbind nulls all four fields.
 */
package com.fentaren.tips.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.tips.event.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseEventListFragment_ViewBinding implements Unbinder {
  private BaseEventListFragment target;

  @UiThread
  public BaseEventListFragment_ViewBinding(BaseEventListFragment target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'contentView'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSuspensionBar = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mSuspensionBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEventListFragment target = this.target;
    // A second unbind throws, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.contentView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mSuspensionBar = null;
  }
}

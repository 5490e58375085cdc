/*
 * Binds the master-list fragment's recycler view and refresh layout from a source view and clears
 * them again. The constructor sets both fields once, and unbind must then be called exactly once,
 * because a second call throws.
 */
package com.fentaren.tips.match.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.tips.match.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchMasterListFragment_ViewBinding implements Unbinder {
  private MatchMasterListFragment target;

  @UiThread
  public MatchMasterListFragment_ViewBinding(MatchMasterListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and it
    // puts the quoted field name in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchMasterListFragment target = this.target;
    // Nulling target first makes a repeated unbind fail at once instead of touching a fragment
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

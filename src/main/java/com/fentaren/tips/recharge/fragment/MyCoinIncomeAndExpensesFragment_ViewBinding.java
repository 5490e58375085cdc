/*
 * Binds and releases the fragment's three views. The constructor looks up the recycler view,
 * refresh layout and title text in source by id and assigns them to the target's fields. It fails
 * with the quoted field name when a view is missing or has the wrong type. unbind nulls those
 * fields and its own target reference, so a second call throws IllegalStateException instead of
 * clearing again.
 */
package com.fentaren.tips.recharge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.common.smartrefresh.CustomRefreshLayout;
import com.fentaren.tips.recharge.R;

public class MyCoinIncomeAndExpensesFragment_ViewBinding implements Unbinder {
  private MyCoinIncomeAndExpensesFragment target;

  @UiThread
  public MyCoinIncomeAndExpensesFragment_ViewBinding(MyCoinIncomeAndExpensesFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomRefreshLayout.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoinIncomeAndExpensesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTitleTime = null;
  }
}

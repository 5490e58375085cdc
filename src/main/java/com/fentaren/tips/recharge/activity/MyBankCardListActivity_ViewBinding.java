/*
 * Assigns the list activity's recycler view and amount label from the given layout root and sets
 * them back to null in unbind. It attaches no click listeners, because card and footer taps reach
 * the activity through its adapters.
 */
package com.fentaren.tips.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.tips.recharge.R;

public class MyBankCardListActivity_ViewBinding implements Unbinder {
  private MyBankCardListActivity activity;

  @UiThread
  public MyBankCardListActivity_ViewBinding(MyBankCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardListActivity_ViewBinding(MyBankCardListActivity target, View source) {
    this.activity = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardListActivity target = this.activity;
    // Clearing activity first makes a second unbind throw instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.recyclerView = null;
    target.tvMoney = null;
  }
}

/*
 * Connects MyCoinActivity's annotated fields to views in its layout by id. It attaches click
 * listeners to the pay button and the agreement text, and both send the view to onViewClicked,
 * which switches on its id. unbind clears the fields and listeners, and may run only once.
 */
package com.fentaren.tips.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.common.widget.SingleCheckBoxView;
import com.fentaren.tips.recharge.R;

public class MyCoinActivity_ViewBinding implements Unbinder {
  private MyCoinActivity target;

  private View btnPayNowView;

  private View tvPayAgreementView;

  @UiThread
  public MyCoinActivity_ViewBinding(MyCoinActivity target) {
    // With no source given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoinActivity_ViewBinding(final MyCoinActivity target, View source) {
    this.target = target;

    View view;
    target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    target.rcvMoney = Utils.findRequiredViewAsType(source, R.id.rcv_money, "field 'rcvMoney'", RecyclerView.class);
    target.singleCheckBox = Utils.findRequiredViewAsType(source, R.id.single_check_box, "field 'singleCheckBox'", SingleCheckBoxView.class);
    // The pay button is found once and serves both as the btnPayNow field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'onViewClicked'");
    target.btnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
    btnPayNowView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agreement text gets only a click listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_pay_agreement, "method 'onViewClicked'");
    tvPayAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoinActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyBalance = null;
    target.rcvMoney = null;
    target.singleCheckBox = null;
    target.btnPayNow = null;

    // The listeners are removed so the views no longer hold a reference to the activity.
    btnPayNowView.setOnClickListener(null);
    btnPayNowView = null;
    tvPayAgreementView.setOnClickListener(null);
    tvPayAgreementView = null;
  }
}

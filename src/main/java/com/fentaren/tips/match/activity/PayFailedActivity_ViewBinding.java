/*
 * Binds PayFailedActivity's two labels and routes taps on the pay button to its click method.
 * unbind nulls the labels and removes the button's listener, which is why the button is kept in
 * payButton.
 */
package com.fentaren.tips.match.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.match.R;

public class PayFailedActivity_ViewBinding implements Unbinder {
  private PayFailedActivity target;

  private View payButton;

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailedActivity_ViewBinding(final PayFailedActivity target, View source) {
    this.target = target;

    View view;
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'click'");
    payButton = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before the main thread has
    // handled the first, so click does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPay = null;
    target.tvBalance = null;

    // Clearing the listener drops the reference from the button back to the activity.
    payButton.setOnClickListener(null);
    payButton = null;
  }
}

/*
 * Connects RechagePayResultActivity's nine status views to its fields by id and sends
 * confirm-button clicks to onViewClicked. The confirm button is looked up only to get its click
 * listener, not stored on the activity. The service text is bound as a field only; its click
 * listener is added by the activity itself in the waiting state. unbind clears every field and the
 * button listener, and a second call throws.
 */
package com.fentaren.tips.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.recharge.R;

public class RechagePayResultActivity_ViewBinding implements Unbinder {
  private RechagePayResultActivity target;

  private View btnSureView;

  @UiThread
  public RechagePayResultActivity_ViewBinding(RechagePayResultActivity target) {
    // With no source given, every lookup runs against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechagePayResultActivity_ViewBinding(final RechagePayResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately if the id is missing or the view has another type.
    target.ivRechageResult = Utils.findRequiredViewAsType(source, R.id.iv_rechage_result, "field 'ivRechageResult'", ImageView.class);
    target.tvRechageResult = Utils.findRequiredViewAsType(source, R.id.tv_rechage_result, "field 'tvRechageResult'", TextView.class);
    target.tvRechageTip = Utils.findRequiredViewAsType(source, R.id.tv_rechage_tip, "field 'tvRechageTip'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.tvApplyId = Utils.findRequiredViewAsType(source, R.id.tv_apply_id, "field 'tvApplyId'", TextView.class);
    target.tvRechageTipWait = Utils.findRequiredViewAsType(source, R.id.tv_rechage_tip_wait, "field 'tvRechageTipWait'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.llWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
    // The confirm button has no field on the activity, so only its click listener is kept here.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is not forwarded, because onViewClicked takes no parameters and simply finishes
        // the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechagePayResultActivity target = this.target;
    // target is null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRechageResult = null;
    target.tvRechageResult = null;
    target.tvRechageTip = null;
    target.tvMoney = null;
    target.tvWay = null;
    target.tvApplyId = null;
    target.tvRechageTipWait = null;
    target.tvService = null;
    target.llWait = null;

    // The listener is cleared so the button no longer keeps the activity reachable.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

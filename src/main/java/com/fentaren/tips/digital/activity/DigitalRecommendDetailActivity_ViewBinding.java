/*
 * Looks up each view of the DigitalRecommendDetailActivity layout by resource id, stores it in the
 * activity's fields, and wires seven views to the activity's single click(View) handler through
 * debounced listeners. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any root it is given. Every click lands in target.click, so that
 * method must tell views apart by their id. unbind reverses this work once: it nulls the
 * activity's fields and detaches the click listeners, and a second call throws.
 */
package com.fentaren.tips.digital.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.common.widget.FollowButton;
import com.fentaren.common.widget.RoundImageView;
import com.fentaren.tips.digital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DigitalRecommendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value marks bindings that are
   * already gone.
   */
  private DigitalRecommendDetailActivity target;

  /**
   * Each view that gets a click listener is kept in its own field, so unbind can remove that
   * listener. This includes tvLicense and flAccept, which have no field on the activity.
   */
  private View viewRivAvatar;

  private View viewBtFollow;

  private View viewBtSubscribe;

  private View viewBtPay;

  private View viewSubscribeTip;

  private View viewTvLicense;

  private View viewFlAccept;

  @UiThread
  public DigitalRecommendDetailActivity_ViewBinding(DigitalRecommendDetailActivity target) {
    // Using the decor view as the root lets the lookups find any view in the whole window, not
    // only inside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DigitalRecommendDetailActivity_ViewBinding(final DigitalRecommendDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type. The quoted text
    // names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.contentView = Utils.findRequiredView(source, R.id.rl_content, "field 'contentView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // A clickable view is fetched once as a plain View and then cast for the field. That one
    // reference serves the activity field, the listener and the unbind slot.
    view = Utils.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar' and method 'click'");
    target.rivAvatar = Utils.castView(view, R.id.riv_avatar, "field 'rivAvatar'", RoundImageView.class);
    viewRivAvatar = view;
    // The debouncing listener ignores a second tap that arrives before the first one is handled.
    // This keeps a quick double tap from running click twice, for example on the pay or subscribe
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_follow, "field 'btFollow' and method 'click'");
    target.btFollow = Utils.castView(view, R.id.bt_follow, "field 'btFollow'", FollowButton.class);
    viewBtFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.flOrderNo = Utils.findRequiredViewAsType(source, R.id.fl_order_no, "field 'flOrderNo'", FrameLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.flCost = Utils.findRequiredViewAsType(source, R.id.fl_cost, "field 'flCost'", FrameLayout.class);
    target.llLicense = Utils.findRequiredViewAsType(source, R.id.ll_license, "field 'llLicense'", LinearLayout.class);
    target.ivAccept = Utils.findRequiredViewAsType(source, R.id.iv_accept, "field 'ivAccept'", ImageView.class);
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.tvBottomCost = Utils.findRequiredViewAsType(source, R.id.tv_bottom_cost, "field 'tvBottomCost'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_subscribe, "field 'btSubscribe' and method 'click'");
    target.btSubscribe = Utils.castView(view, R.id.bt_subscribe, "field 'btSubscribe'", Button.class);
    viewBtSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'click'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    viewBtPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subscribe_tip, "field 'subscribeTip' and method 'click'");
    // subscribeTip is declared as a plain View, so it is assigned without a cast.
    target.subscribeTip = view;
    viewSubscribeTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The license text and the accept frame are only bound for clicks. The local slot is the only
    // reference this binding keeps to them, so unbind can still detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_license, "method 'click'");
    viewTvLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_accept, "method 'click'");
    viewFlAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitalRecommendDetailActivity target = this.target;
    // target is cleared right after this check, so any later call fails here instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds its views, and any later use of these fields sees
    // null.
    target.mRefreshLayout = null;
    target.contentView = null;
    target.scrollView = null;
    target.llLoading = null;
    target.tvContent = null;
    target.tvTime = null;
    target.rivAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.btFollow = null;
    target.tvNum = null;
    target.tvPublishTime = null;
    target.tvCost = null;
    target.flOrderNo = null;
    target.tvOrderNo = null;
    target.flCost = null;
    target.llLicense = null;
    target.ivAccept = null;
    target.llBottom = null;
    target.tvBottomCost = null;
    target.tvOriginalPrice = null;
    target.btSubscribe = null;
    target.btPay = null;
    target.subscribeTip = null;

    // Each listener captures the activity through target, so clearing it stops the views from
    // referencing the activity.
    viewRivAvatar.setOnClickListener(null);
    viewRivAvatar = null;
    viewBtFollow.setOnClickListener(null);
    viewBtFollow = null;
    viewBtSubscribe.setOnClickListener(null);
    viewBtSubscribe = null;
    viewBtPay.setOnClickListener(null);
    viewBtPay = null;
    viewSubscribeTip.setOnClickListener(null);
    viewSubscribeTip = null;
    viewTvLicense.setOnClickListener(null);
    viewTvLicense = null;
    viewFlAccept.setOnClickListener(null);
    viewFlAccept = null;
  }
}

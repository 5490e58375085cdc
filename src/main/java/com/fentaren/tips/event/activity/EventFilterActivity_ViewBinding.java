/*
 * Connects EventFilterActivity to its layout. The constructor looks up the pager and tab strip
 * into the activity's fields and routes clicks on the select-all, reverse and confirm views to its
 * click method. It keeps those views so unbind can detach their listeners. unbind drops every
 * reference and may run only once; a second call throws.
 */
package com.fentaren.tips.event.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.tips.event.R;

public class EventFilterActivity_ViewBinding implements Unbinder {
  private EventFilterActivity target;

  private View tvFilterAllView;
  private View tvFilterReverseView;
  private View btnConfirmView;

  @UiThread
  public EventFilterActivity_ViewBinding(EventFilterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventFilterActivity_ViewBinding(final EventFilterActivity target, View source) {
    this.target = target;

    View view;
    // Fails, with the quoted field name in its message, when the id is missing or the view has
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filter_all, "method 'click'");
    tvFilterAllView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a rapid double
    // tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_reverse, "method 'click'");
    tvFilterReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'click'");
    btnConfirmView = view;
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
    EventFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    tvFilterAllView.setOnClickListener(null);
    tvFilterAllView = null;
    tvFilterReverseView.setOnClickListener(null);
    tvFilterReverseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

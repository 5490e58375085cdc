/*
 * Binds the container fragment's pager and segment tab bar from its view, and releases them on
 * unbind.
 */
package com.fentaren.tips.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.tips.event.R;

public class BaseEventReadContainerFragment_ViewBinding implements Unbinder {
  private BaseEventReadContainerFragment target;

  @UiThread
  public BaseEventReadContainerFragment_ViewBinding(BaseEventReadContainerFragment target,
      View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not of the given type, naming the field in
    // the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollViewPager.class);
    target.tlSegment = Utils.findRequiredViewAsType(source, R.id.tl_segment, "field 'tlSegment'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEventReadContainerFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tlSegment = null;
  }
}

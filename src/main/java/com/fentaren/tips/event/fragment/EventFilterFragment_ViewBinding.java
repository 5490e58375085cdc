/*
 * Binds the filter fragment's grid from its view and clears it on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.fentaren.tips.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.tips.event.R;

public class EventFilterFragment_ViewBinding implements Unbinder {
  private EventFilterFragment target;

  @UiThread
  public EventFilterFragment_ViewBinding(EventFilterFragment target, View source) {
    this.target = target;

    // Fails at bind time if the grid is missing or is not a GridView.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_event_filter, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}

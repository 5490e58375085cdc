/*
 * Binds MatchMasterActivity's ScrollViewPager by id and clears it on unbind; the tab bar is not
 * bound here because it is inflated into the toolbar.
 */
package com.fentaren.tips.match.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.tips.match.R;

public class MatchMasterActivity_ViewBinding implements Unbinder {
  private MatchMasterActivity target;

  @UiThread
  public MatchMasterActivity_ViewBinding(MatchMasterActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchMasterActivity_ViewBinding(MatchMasterActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchMasterActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}

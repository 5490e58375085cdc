/*
 * Binds the view pager field of MainEventFragment from the inflated view, and clears it on unbind.
 */
package com.fentaren.tips.app.tips.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.tips.app.tips.R;

public class MainEventFragment_ViewBinding implements Unbinder {
    private MainEventFragment target;

    @UiThread
    public MainEventFragment_ViewBinding(MainEventFragment target, View source) {
        this.target = target;

        // This throws if the layout has no view with this id, or if that view is not a
        // ScrollViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainEventFragment target = this.target;
        // A second unbind fails here, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}

/*
 * Assigns the view_pager view to the target's mViewPager on the UI thread and fails if that view
 * is missing or is not a ScrollViewPager. unbind clears the field and the target reference, and a
 * second unbind throws IllegalStateException.
 */
package com.fentaren.tips.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.tips.user.R;

public class MainExpertFragment_ViewBinding implements Unbinder {
    private MainExpertFragment target;

    @UiThread public MainExpertFragment_ViewBinding(MainExpertFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollViewPager.class);
    }

    @Override @CallSuper public void unbind() {
        MainExpertFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}

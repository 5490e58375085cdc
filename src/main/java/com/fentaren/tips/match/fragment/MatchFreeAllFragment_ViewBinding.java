/*
 * Finds the tab indicator and the ScrollViewPager by id in the given layout and stores them in the
 * free-all fragment, failing when either view is missing or of another type; unbind clears both
 * fields and the target.
 */
package com.fentaren.tips.match.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.tips.match.R;

public class MatchFreeAllFragment_ViewBinding implements Unbinder {
    private MatchFreeAllFragment target;

    @UiThread
    public MatchFreeAllFragment_ViewBinding(MatchFreeAllFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchFreeAllFragment target = this.target;
        // A repeated unbind throws because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}

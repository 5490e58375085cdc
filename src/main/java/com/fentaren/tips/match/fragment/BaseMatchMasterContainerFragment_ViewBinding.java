/*
 * Looks up the view pager and tab indicator in the inflated layout and writes them into the
 * fragment's fields, failing if either id is missing or the view has the wrong type; unbind later
 * clears both fields.
 */
package com.fentaren.tips.match.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.tips.match.R;

public class BaseMatchMasterContainerFragment_ViewBinding implements Unbinder {
    private BaseMatchMasterContainerFragment target;

    @UiThread
    public BaseMatchMasterContainerFragment_ViewBinding(BaseMatchMasterContainerFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabLayout'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMatchMasterContainerFragment target = this.target;
        // A second unbind throws, because the first call already set the target reference to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}

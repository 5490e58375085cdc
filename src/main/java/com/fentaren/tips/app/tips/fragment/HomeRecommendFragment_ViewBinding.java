/*
 * Binds HomeRecommendFragment's refresh layout and recycler view from an inflated layout, and
 * clears them again on unbind.
 */
package com.fentaren.tips.app.tips.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.tips.app.tips.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
    private HomeRecommendFragment target;

    @UiThread
    public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRecommendFragment target = this.target;
        // A second unbind throws, because the first unbind nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

/*
 * Binds LoginUnFollowFragment's refresh layout, grid, follow button and change link from the
 * inflated layout. It forwards clicks on the button and the link to the fragment's click method
 * through debouncing listeners. unbind nulls those four fields, removes both listeners, and throws
 * if the bindings are already cleared.
 */
package com.fentaren.tips.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoginUnFollowFragment_ViewBinding implements Unbinder {
    private LoginUnFollowFragment target;

    /**
     * Held so unbind can remove the two click listeners.
     */
    private View viewBtnFollow;
    private View viewTvChange;

    @UiThread
    public LoginUnFollowFragment_ViewBinding(final LoginUnFollowFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rvNoFollow = Utils.findRequiredViewAsType(source, R.id.rv_nofollow, "field 'rvNoFollow'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'click'");
        target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
        viewBtnFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'click'");
        target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
        viewTvChange = view;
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
        LoginUnFollowFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.rvNoFollow = null;
        target.btnFollow = null;
        target.tvChange = null;

        viewBtnFollow.setOnClickListener(null);
        viewBtnFollow = null;
        viewTvChange.setOnClickListener(null);
        viewTvChange = null;

    }
}

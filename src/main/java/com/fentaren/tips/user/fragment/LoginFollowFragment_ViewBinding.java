/*
 * Binds LoginFollowFragment's two view fields from a root view and clears them again. Each lookup
 * finds the view by id and casts it. It fails with an exception naming the field if the view is
 * missing or of the wrong type.
 */
package com.fentaren.tips.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.tips.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoginFollowFragment_ViewBinding implements Unbinder {
    private LoginFollowFragment target;

    @UiThread
    public LoginFollowFragment_ViewBinding(LoginFollowFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFollowFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

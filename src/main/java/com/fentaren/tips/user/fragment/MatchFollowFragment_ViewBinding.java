/*
 * Assigns the fl_login and ll_loading views to flLogin and loading, failing if either view is
 * missing. unbind clears both fields and the target reference, and a second unbind throws
 * IllegalStateException.
 */
package com.fentaren.tips.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.tips.user.R;

public class MatchFollowFragment_ViewBinding implements Unbinder {
    private MatchFollowFragment target;

    @UiThread public MatchFollowFragment_ViewBinding(MatchFollowFragment target, View source) {
        this.target = target;

        target.flLogin = Utils.findRequiredView(source, R.id.fl_login, "field 'flLogin'");
        target.loading = Utils.findRequiredView(source, R.id.ll_loading, "field 'loading'");
    }

    @Override @CallSuper public void unbind() {
        MatchFollowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flLogin = null;
        target.loading = null;
    }
}

/*
 * Wires HomeTopFragment's status bar spacer, banner, notice ticker and four label tiles from its
 * layout, and routes taps on fl_more to the fragment's more method. unbind clears all of these
 * references along with the click listener.
 */
package com.fentaren.tips.app.tips.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.common.widget.LoopTextSwitcher;
import com.fentaren.common.widget.scalebanner.ScaleBanner;
import com.fentaren.tips.app.tips.R;

public class HomeTopFragment_ViewBinding implements Unbinder {
    private HomeTopFragment target;
    private View moreView;

    @UiThread
    public HomeTopFragment_ViewBinding(final HomeTopFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id fails during binding instead of leaving a null
        // field.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.banner = Utils.findRequiredViewAsType(source, R.id.scale_banner, "field 'banner'", ScaleBanner.class);
        target.noticeSwitcher = Utils.findRequiredViewAsType(source, R.id.lts_text, "field 'noticeSwitcher'", LoopTextSwitcher.class);
        target.match1 = Utils.findRequiredView(source, R.id.match1, "field 'match1'");
        target.match2 = Utils.findRequiredView(source, R.id.match2, "field 'match2'");
        target.match3 = Utils.findRequiredView(source, R.id.match3, "field 'match3'");
        target.match4 = Utils.findRequiredView(source, R.id.match4, "field 'match4'");
        View more;
        // The fl_more view is kept in moreView so unbind can detach its listener later.
        moreView = more = Utils.findRequiredView(source, R.id.fl_more, "method 'more'");
        // The debouncing listener filters rapid repeat taps before they call more.
        more.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.more();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTopFragment target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.banner = null;
        target.noticeSwitcher = null;
        target.match1 = null;
        target.match2 = null;
        target.match3 = null;
        target.match4 = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps it alive.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}

/*
 * Binds the guide fragment's open button, skip button and banner from the given view, and clears
 * them again on unbind. Each lookup is required, so a missing id or a wrong view type fails at
 * bind time instead of leaving a field null.
 */
package com.fentaren.tips.app.tips.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fentaren.tips.app.tips.R;

public class TipsGuideFragment_ViewBinding implements Unbinder {
    private TipsGuideFragment target;

    @UiThread
    public TipsGuideFragment_ViewBinding(TipsGuideFragment target, View source) {
        this.target = target;
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.guide_open, "field 'tvOpen'", TextView.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.guide_skip, "field 'tvSkip'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.guide_banner, "field 'banner'", BGABanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TipsGuideFragment target = this.target;
        // Unbinding a second time throws, because the first unbind clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvOpen = null;
        target.tvSkip = null;
        target.banner = null;
    }
}

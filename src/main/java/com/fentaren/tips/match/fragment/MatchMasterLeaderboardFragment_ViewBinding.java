/*
 * Finds the ScrollViewPager and the SegmentTabLayout by id in the given layout and assigns them to
 * the leaderboard fragment, failing if either is missing or of the wrong type; unbind clears both
 * fields and the target.
 */
package com.fentaren.tips.match.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.tips.match.R;

public class MatchMasterLeaderboardFragment_ViewBinding implements Unbinder {
    private MatchMasterLeaderboardFragment target;

    @UiThread
    public MatchMasterLeaderboardFragment_ViewBinding(MatchMasterLeaderboardFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollViewPager.class);
        target.tlSegment = Utils.findRequiredViewAsType(source, R.id.tl_segment, "field 'tlSegment'", SegmentTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchMasterLeaderboardFragment target = this.target;
        // Unbinding twice throws, since the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tlSegment = null;
    }
}

/*
 * Shows three leaderboards for one game id, each a MatchMasterListFragment, switched by a
 * SegmentTabLayout above a ScrollViewPager. The game id arrives in the arguments under
 * "key_gameid" and is read in handleBundle before initViews builds the pages. Two listeners keep
 * the segment control and the pager in step, and each tab shown is sent to Umeng with the game id
 * and tab title.
 */
package com.fentaren.tips.match.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.utils.MatchStatNames;

import java.util.ArrayList;
import java.util.List;

public class MatchMasterLeaderboardFragment extends BaseMVPFragment {

    /**
     * Filled from the arguments in handleBundle and passed to each list page and every analytics
     * event.
     */
    private String gameId;
    private String[] titles;

    @BindView(R.id.view_pager)
    ScrollViewPager mViewPager;
    @BindView(R.id.tl_segment)
    SegmentTabLayout tlSegment;

    public static MatchMasterLeaderboardFragment newInstance(String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_gameid", gameId);
        MatchMasterLeaderboardFragment fragment = new MatchMasterLeaderboardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);
        gameId = bundle.getString("key_gameid");
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_match_master_leaderboard;
    }

    @Override
    protected void initViews(@NonNull View view) {
        // Tab order pairs with the list types passed below: position 0 uses type 2, position 1
        // type 1 and position 2 type 0.
        titles = new String[]{"收益榜", "连红榜", "命中榜"};

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MatchMasterListFragment.newInstance(gameId, 2));
        fragments.add(MatchMasterListFragment.newInstance(gameId, 1));
        fragments.add(MatchMasterListFragment.newInstance(gameId, 0));
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments);

        mViewPager.setAdapter(adapter);
        // All three pages stay alive once created.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setCurrentItem(0, false);

        // The first tab is reported here because the page listener is added later and never sees
        // this initial selection.
        UmengAnalytics.trackEvent(getContext(), MatchStatNames.leaderboardTabEvent(this.gameId, titles[0]));

        tlSegment.setTabData(titles);
        tlSegment.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap moves the pager, whose onPageSelected then updates the segment and reports
                // the tab.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes move the segment highlight to match the pager.
                tlSegment.setCurrentTab(position);
                UmengAnalytics.trackEvent(getContext(), MatchStatNames.leaderboardTabEvent(gameId, titles[position]));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}

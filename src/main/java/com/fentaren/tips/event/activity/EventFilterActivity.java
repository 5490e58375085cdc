/*
 * Lets the user pick leagues to filter events by, using three tabbed pages. Each page holds an
 * EventFilterFragment built with the same kind and type but a different mode string ("0", "1",
 * "2"). handleIntent reads the extras and the last confirmed tab from EventSelectionCache, and
 * initViews then uses them to build the pager and jump to that tab. The select-all and reverse
 * buttons act on the fragment of the current tab. Confirm returns that fragment's league ids to
 * the caller and saves the tab for the next opening.
 */
package com.fentaren.tips.event.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.fragment.EventFilterFragment;
import com.fentaren.tips.event.utils.EventSelectionCache;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/event/filter")
public class EventFilterActivity extends BaseMVPActivity {
    /**
     * Tab labels in order; entry i labels the fragment built at index i in getFragmentList, so
     * both must keep three entries in the same order.
     */
    private static final String[] TITLES = {"完整", "竞足", "胜负14"};
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_indicator)
    SlidingTabLayout mTabLayout;

    protected List<EventFilterFragment> mFragments;
    /**
     * Index of the visible tab: restored in handleIntent, kept current by the page listener and
     * saved only on confirm, so leaving without confirming keeps the tab saved earlier.
     */
    private int mCurrentSelectPos;
    private String matchKind;
    private int matchType;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_event_filter;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        matchKind = intent.getStringExtra("event_kind");
        matchType = intent.getIntExtra("event_type", 0);
        mCurrentSelectPos = EventSelectionCache.getInstance().getSelectedPos();
    }

    @OnClick({R.id.tv_filter_all, R.id.tv_filter_reverse, R.id.btn_confirm})
    void click(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_filter_all) {
            updateMatchFilterResult(1);
        } else if (viewId == R.id.tv_filter_reverse) {
            updateMatchFilterResult(2);
        } else if (viewId == R.id.btn_confirm) {
            confirm();
        }
    }

    @Override
    protected void initViews() {
        mFragments = getFragmentList();
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // Keeping every page alive stops the pager from destroying the fragments of other tabs, so
        // their league selections survive tab switches.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mTabLayout.setViewPager(mViewPager, TITLES);
        // Jumps without animation before the listener is added; mCurrentSelectPos already holds
        // this index, so nothing is missed.
        mViewPager.setCurrentItem(mCurrentSelectPos, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentSelectPos = position;
            }
        });
        TabLayoutUtils.setup(mTabLayout);
    }

    private List<EventFilterFragment> getFragmentList() {
        // Builds the three pages once; later calls return the same list, so confirm and the select
        // buttons reach the fragments the pager shows.
        if (mFragments == null || mFragments.size() == 0) {
            mFragments = new ArrayList<>();

            mFragments.add(EventFilterFragment.newInstance(matchKind,
                    matchType, "0"));
            mFragments.add(EventFilterFragment.newInstance(matchKind,
                    matchType, "1"));
            mFragments.add(EventFilterFragment.newInstance(matchKind,
                    matchType, "2"));
        }
        return mFragments;
    }


    private void confirm() {
        EventFilterFragment currFragment = getFragmentList().get(mCurrentSelectPos);
        ArrayList<String> result = currFragment.getSelectedLeagueIds();
        // A null selection leaves the screen open and returns nothing to the caller.
        if (result == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("event_kind", matchKind);
        intent.putStringArrayListExtra("event_select_list", result);
        // Matches mCurrentSelectPos in normal use, because the page listener records every page
        // change.
        intent.putExtra("event_game_type", mViewPager.getCurrentItem());
        setResult(RESULT_OK, intent);
        EventSelectionCache.getInstance().saveSelectedPos(mCurrentSelectPos);
        finish();
    }


    //全选  反选
    public void updateMatchFilterResult(int type) {
        // type is 1 from the select-all view and 2 from the reverse view, as passed by click.
        EventFilterFragment currFagment = getFragmentList().get(mCurrentSelectPos);
        currFagment.selectLeaguesByType(type);
    }

    @Override
    protected CharSequence title() {
        return "筛选";
    }

}

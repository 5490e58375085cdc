/*
 * Digital section of the read tab: four recommendation lists, labelled by position with the titles
 * from getTabTitles and shown under the tab strip owned by MainReadFragment. Unless a tab index
 * arrives in the arguments, the first page shown is chosen from the current day of the week.
 * Refresh toggling from the parent is applied to whichever page the base class has selected.
 */
package com.fentaren.tips.app.sports.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.log.Logger;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.tips.app.sports.R;
import com.fentaren.tips.digital.fragment.DigitalRecommendFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReadChildDigitalFragment extends BaseReadChildFragment {

    /**
     * TAB_AUTO asks getInitialPage to choose a page by weekday; the other values are page indexes
     * into createFragments.
     */
    private static final int TAB_AUTO = -1;
    private static final int TAB_FIRST = 0;
    private static final int TAB_SECOND = 1;
    private static final int TAB_THIRD = 2;
    private static final int TAB_FOURTH = 3;

    private int tabIndex;

    public static ReadChildDigitalFragment newInstance(int tab) {
        final Bundle args = new Bundle();
        args.putInt("tab", tab);

        final ReadChildDigitalFragment fragment = new ReadChildDigitalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ReadChildDigitalFragment newDefaultInstance() {
        return newInstance(TAB_AUTO);
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{
                StringUtils.getString2(R.string.digital_ssq),
                StringUtils.getString2(R.string.digital_dlt),
                StringUtils.getString2(R.string.digital_fc3d),
                StringUtils.getString2(R.string.digital_pl3)
        };
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);

        // A missing key falls back to TAB_AUTO, which is also what newDefaultInstance stores.
        tabIndex = bundle.getInt("tab", TAB_AUTO);
    }

    @Override
    protected SlidingTabLayout getTabLayout() {
        // Returns null when the parent is not a MainReadFragment.
        if (getParentFragment() instanceof MainReadFragment) {
            return ((MainReadFragment) getParentFragment()).mTabLayoutDigital;
        }

        return null;
    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();

        // These four lists line up by index with the four titles and with the TAB_ constants.
        fragments.add(DigitalRecommendFragment.newInstance("01"));
        fragments.add(DigitalRecommendFragment.newInstance("50"));
        fragments.add(DigitalRecommendFragment.newInstance("03"));
        fragments.add(DigitalRecommendFragment.newInstance("53"));

        return fragments;
    }

    @Override
    protected int getInitialPage() {
        // Sunday, Tuesday and Thursday open page 0; Monday, Wednesday and Saturday open page 1;
        // Friday opens page 2. For example, on a Friday tabIndex becomes 2. The result is stored
        // in tabIndex, so later calls return the same page even after the day changes.
        if (tabIndex == TAB_AUTO) {
            final Calendar calendar = Calendar.getInstance();
            final int day = calendar.get(Calendar.DAY_OF_WEEK);
            if (day == Calendar.SUNDAY || day == Calendar.TUESDAY || day == Calendar.THURSDAY) {
                tabIndex = TAB_FIRST;
            } else if (day == Calendar.MONDAY || day == Calendar.WEDNESDAY || day == Calendar.SATURDAY) {
                tabIndex = TAB_SECOND;
            } else if (day == Calendar.FRIDAY) {
                tabIndex = TAB_THIRD;
            } else {
                tabIndex = TAB_FIRST;
            }
            return tabIndex;
        } else {
            return tabIndex;
        }
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        try {
            // fragments and pageIndex come from the base class. Any exception here, such as an
            // out-of-range index, is caught and logged rather than thrown.
            final Fragment listFragment = fragments.get(pageIndex);
            if (listFragment instanceof BaseMVPFragment) {
                SmartRefreshLayout refreshLayout = ((BaseMVPFragment) listFragment).getRefreshLayout();

                // Pages without a refresh layout are left unchanged.
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(enable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "fail setRefreshEnabled");
        }
    }

    @Override
    protected String getCategory() {
        return "digital";
    }

}

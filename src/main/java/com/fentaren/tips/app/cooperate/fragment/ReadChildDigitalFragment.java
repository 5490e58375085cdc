/*
 * Supplies the digital page of the read screen to BaseReadChildFragment: four tab titles, four
 * DigitalRecommendFragment pages in the same order, the parent's digital tab strip and a start
 * position. The start tab comes from the "tab" argument, or from the day of the week when that
 * argument asks for an automatic choice.
 */
package com.fentaren.tips.app.cooperate.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.tips.app.cooperate.R;
import com.fentaren.tips.digital.fragment.DigitalRecommendFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
* 蓝红联盟 -数字彩
* */
public class ReadChildDigitalFragment extends BaseReadChildFragment {

    /**
     * These indices address both the titles and the fragments lists, so the two must stay in the
     * same order.
     */
    private static final int TAB_SSQ = 0;
    private static final int TAB_DLT = 1;
    private static final int TAB_FC3D = 2;
    private static final int TAB_PL3 = 3;
    /**
     * Marks the automatic choice made in getStartPosition.
     */
    private static final int TAB_AUTO = -1;

    private int selectedTab;

    public static ReadChildDigitalFragment newInstance(int tab){
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        ReadChildDigitalFragment fragment = new ReadChildDigitalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ReadChildDigitalFragment newAutoInstance() {
        return newInstance(TAB_AUTO);
    }

    @Override
    protected String[] getTitles() {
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
        // A missing "tab" argument falls back to the automatic choice.
        selectedTab = bundle.getInt("tab", TAB_AUTO);
    }

    @Override
    protected SlidingTabLayout createTabLayout() {
        // Returns null when the parent is not a MainReadFragment.
        return getParentFragment() instanceof MainReadFragment ? ((MainReadFragment) getParentFragment()).mTabLayoutDigital : null;
    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Each page gets its own code string, passed through as given, in the same order as the
        // titles.
        fragments.add(DigitalRecommendFragment.newInstance("01"));
        fragments.add(DigitalRecommendFragment.newInstance("50"));
        fragments.add(DigitalRecommendFragment.newInstance("03"));
        fragments.add(DigitalRecommendFragment.newInstance("53"));
        return fragments;
    }

    @Override
    protected int getStartPosition() {// 自动选择标签页
        if (selectedTab == TAB_AUTO) {
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; a Friday gives 6 and
            // so selects FC3D at index 2. The result is stored in selectedTab, so later calls
            // return the same page even after the day changes. PL3 is never chosen automatically.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            switch (day) {
                case 1:
                case 3:
                case 5:  // 周日，周二，周四显示双色球
                    selectedTab = TAB_SSQ;
                    break;

                case 2:
                case 4:
                case 7:  // 周一，周三，周六显示大乐透
                    selectedTab = TAB_DLT;
                    break;

                case 6: // 周五显示福彩3D
                    selectedTab = TAB_FC3D;
                    break;

                default: // 其他所有日期都显示双色球
                    selectedTab = TAB_SSQ;
                    break;
            }
        }
        return selectedTab;
    }

    @Override
    protected String getCategory() {
        return "digital";
    }
}

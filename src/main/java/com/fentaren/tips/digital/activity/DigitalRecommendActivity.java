/*
 * Shows four DigitalRecommendFragment pages in a ViewPager, linked to a sliding tab strip. The
 * starting tab comes from the "tab" extra or, when that extra is missing, from the current day of
 * the week. The tab constants, TAB_TITLES and the fragment list share one index order, and each
 * fragment receives its own code string. The menu item opens the "/tools/award" route.
 */
package com.fentaren.tips.digital.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.digital.R;
import com.fentaren.tips.digital.fragment.DigitalRecommendFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 推荐
 */
@Route(path = "/digital/recommend")
public class DigitalRecommendActivity extends BaseActivity {
    /**
     * Marks a missing "tab" extra. The other constants are page indexes in the order of TAB_TITLES
     * and getFragments.
     */
    private static final int TAB_NONE = -1;
    private static final int TAB_SSQ = 0;
    private static final int TAB_DLT = 1;
    private static final int TAB_FC3D = 2;
    private static final int TAB_PL3 = 3;
    /**
     * These titles are resolved once, when the class is initialised.
     */
    private static final String[] TAB_TITLES = {
            StringUtils.getString2(R.string.digital_ssq),
            StringUtils.getString2(R.string.digital_dlt),
            StringUtils.getString2(R.string.digital_fc3d),
            StringUtils.getString2(R.string.digital_pl3)};
    @Autowired(name = "tab")
    int tabPosition;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_digital_recommend;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_award;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.title_digital_recommend);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // This overrides the injected value. With no extra on a Friday, the day rule picks
        // TAB_FC3D (2); on a Monday it picks TAB_DLT (1).
        tabPosition = intent.getIntExtra("tab", TAB_NONE);
        if (tabPosition == TAB_NONE) {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            if (day == Calendar.SUNDAY || day == Calendar.TUESDAY || day == Calendar.THURSDAY) {
                tabPosition = TAB_SSQ;
            } else if (day == Calendar.MONDAY || day == Calendar.WEDNESDAY || day == Calendar.SATURDAY) {
                tabPosition = TAB_DLT;
            } else if (day == Calendar.FRIDAY) {
                tabPosition = TAB_FC3D;
            } else {
                tabPosition = TAB_SSQ;
            }
        }
    }


    @Override
    protected void initViews() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tab_indicator);
        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), getFragments());
        viewPager.setAdapter(simpleFragmentPagerAdapter);
        // With a limit equal to the page count (4), every fragment is kept alive instead of being
        // destroyed when off screen.
        viewPager.setOffscreenPageLimit(simpleFragmentPagerAdapter.getCount());
        tabLayout.setViewPager(viewPager, TAB_TITLES);
        // The ViewPager already starts on page 0, so only the tab strip setup runs. Other
        // positions are reduced modulo 4; for example, 5 opens page 1.
        if(tabPosition == TAB_SSQ) {
            TabLayoutUtils.setup(tabLayout);
        } else {
            viewPager.setCurrentItem(tabPosition % TAB_TITLES.length);
        }
    }

    private List<? extends Fragment> getFragments() {
        // The order must match TAB_TITLES, because the strip labels pages by index.
        List<Fragment> fragments = new ArrayList<>(4);
        fragments.add(DigitalRecommendFragment.newInstance("01"));
        fragments.add(DigitalRecommendFragment.newInstance("50"));
        fragments.add(DigitalRecommendFragment.newInstance("03"));
        fragments.add(DigitalRecommendFragment.newInstance("53"));
        return fragments;
    }

    @Override
    protected boolean onMenuItemSelected(MenuItem menuItem, int id) {
        // The base handling still runs, and its result is returned, even after navigating.
        if(id == R.id.award) {
            ARouter.getInstance().build("/tools/award").navigation();
        }
        return super.onMenuItemSelected(menuItem, id);
    }
}

/*
 * Covers the main screen from several entries. It is reached through the launcher and splash
 * hand-off, or started directly with mainIntent and chosen extras. shownPage finds the tab
 * fragment currently shown in view_pager, and the tests assert on it after clicks, review updates
 * and extras. BackendServer's launchData is edited between launches to change what the startup
 * configuration saves to AppConfig2's preferences. AppHost.settle lets delayed work and network
 * replies arrive before each check.
 */
package com.fentaren.tips.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.widget.VersionUpdateDialog;
import com.fentaren.tips.android.R;
import com.fentaren.tips.android.tabs.CooperateTabProvider;
import com.fentaren.tips.android.tabs.SportsTabProvider;
import com.fentaren.tips.android.weight.BottomNavigationBar;
import com.fentaren.tips.app.tips.fragment.MainDiscoverFragment;
import com.fentaren.tips.app.tips.fragment.MainEventFragment;
import com.fentaren.tips.app.tips.fragment.MainHomeFragment;
import com.fentaren.tips.app.tips.fragment.MainMineFragment;
import com.fentaren.tips.user.fragment.MainExpertFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apphost.AppHost;
import apphost.RouteLog;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen (/app/main): reached from the launcher with the flavor's tabs, each opening its
 * page, and a tab left and entered again is as it was; the review flag's update rebuilds them;
 * the default-tab, optional-update and push extras; the startup configuration; network changes;
 * leaving with two backs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh server per test keeps request logs and launch data from leaking between tests.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        AppHost.pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launchShowsTheFlavorsTabsAndEachOpensItsPage() throws Exception {
        Activity splash = AppHost.launch(AppHost.launcherIntent());
        // Four seconds covers both the guide and the ad hand-off. If the guide is showing (a first
        // run), it is skipped so the main intent is started.
        AppHost.settle(4000);
        View skip = splash.findViewById(com.fentaren.tips.app.tips.R.id.guide_skip);
        if (skip != null && skip.isShown()) {
            skip.performClick();
            AppHost.settle(500);
        }
        Intent next = AppHost.nextStartedActivity();
        assertEquals("com.tips.action.android_app_main", next.getAction());
        MainActivity main = AppHost.launch(next);
        AppHost.settle(500);

        ViewGroup bar = main.findViewById(R.id.bottom_navigation_bar);
        assertEquals(List.of("首页", "赛事", "专家", "发现", "我的"), AppHost.visibleText(bar));
        Class<?>[] pages = {MainHomeFragment.class, MainEventFragment.class, MainExpertFragment.class,
                MainDiscoverFragment.class, MainMineFragment.class};
        // Tab child i must show pages[i] and be the selected child. This holds only while the
        // bar's child order matches the titles above.
        for (int i = 0; i < pages.length; i++) {
            bar.getChildAt(i).performClick();
            AppHost.settle(300);
            assertEquals(pages[i], shownPage(main).getClass());
            assertTrue(bar.getChildAt(i).isSelected());
        }
        // the other flavors' tabs, as their providers give them (the flavor is the build's)
        assertEquals(List.of("发现", "赛事", "数据", "资讯", "我的"), new SportsTabProvider(main, false).getTabTitles());
        // For SportsTabProvider the boolean only swaps the third title, 数据 for 阅读.
        assertEquals(List.of("发现", "赛事", "阅读", "资讯", "我的"), new SportsTabProvider(main, true).getTabTitles());
        assertEquals(List.of("头条", "赛事", "数据", "阅读", "我的"), new CooperateTabProvider(main, true).getTabTitles());

        // a new review state rebuilds the tabs: new pages, the same tab
        Fragment mine = shownPage(main);
        AppConfig2.getInstance().setReviewState(false);
        EventBusUtils.postAction("com.tips.action.update_review");
        AppHost.settle(300);
        // A different instance of the same class proves the pages were rebuilt while the selected
        // tab was kept.
        assertNotSame(mine, shownPage(main));
        assertEquals(MainMineFragment.class, shownPage(main).getClass());
    }

    @Test
    public void homeComesBackWithItsPagesAfterMineAndAfterItsOtherGames() throws Exception {
        // Starts the main screen directly with mainIntent, skipping the splash.
        MainActivity main = AppHost.launch(mainIntent());
        AppHost.settle(800);
        ViewGroup bar = main.findViewById(R.id.bottom_navigation_bar);
        ViewPager games = main.findViewById(com.fentaren.tips.app.tips.R.id.vp_recommend);
        // A reference to the first game page is kept so its visible text can be compared after
        // leaving and re-entering.
        Fragment overall = ((FragmentPagerAdapter) games.getAdapter()).getItem(0);
        List<String> before = AppHost.visibleText(overall.getView());
        assertTrue(before.contains("足球数据控"));
        bar.getChildAt(4).performClick();
        AppHost.settle(300);
        List<String> mine = AppHost.visibleText(shownPage(main).getView());
        bar.getChildAt(0).performClick();
        AppHost.settle(300);
        assertEquals(MainHomeFragment.class, shownPage(main).getClass());
        assertEquals(before, AppHost.visibleText(overall.getView()));
        bar.getChildAt(4).performClick();
        AppHost.settle(300);
        assertEquals(mine, AppHost.visibleText(shownPage(main).getView()));
        bar.getChildAt(0).performClick();
        AppHost.settle(300);

        // the other four games and back: the overall page keeps its list
        for (int page : new int[]{1, 2, 3, 4, 0}) {
            games.setCurrentItem(page, false);
            AppHost.settle(300);
        }
        assertEquals(before, AppHost.visibleText(overall.getView()));
    }

    @Test
    public void extrasStartupConfigNetworkAndBack() throws Exception {
        Bundle push = new Bundle();
        push.putString("link", "tips://open/user/feedback");
        // Tab 4 selects Mine. versionInfo with apkDownloadUrl shows the VersionUpdateDialog. The
        // push flag with custom data opens the route in the bundle's link.
        Intent intent = mainIntent().putExtra("KEY_MAIN_DEFAULT_SELECT_TAB", 4)
                .putExtra("versionInfo", "1. 更快").putExtra("apkDownloadUrl", server.url() + "/static/app.html")
                .putExtra("key_push_flag", true).putExtra("key_push_custom_data", push);
        MainActivity main = AppHost.launch(intent);
        AppHost.settle(500);
        assertEquals(MainMineFragment.class, shownPage(main).getClass());
        assertEquals("/user/feedback", RouteLog.lastOpened().getPath());
        // The update dialog is added under the empty tag, so findFragmentByTag("") finds it.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("") instanceof VersionUpdateDialog);
        assertEquals("2018-06-01 10:00:00", prefs("rsa_and_protocol_updata_time"));
        assertEquals("400-000-0000", prefs("service_phone"));

        // within two days no update dialog; a changed phone without a new time is not taken
        JsonObject config = server.launchData().getAsJsonObject("startupConfig");
        config.getAsJsonObject("protocolUrl").addProperty("customServicePhone", "400-111-1111");
        main = AppHost.launch(intent);
        AppHost.settle(500);
        // No dialog this time: the first launch's showing lies within two days. The phone stays
        // the same because updateTime has not changed.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));
        assertEquals("400-000-0000", prefs("service_phone"));
        config.addProperty("updateTime", "2018-07-01 10:00:00");
        // Backdates the last dialog time by 3 × 86400000 ms, three days, which is past the two-day
        // limit. The new updateTime makes the changed phone be taken.
        AppConfig2.getInstance().getPreferences().edit()
                .putLong("updata_dialog_show_time", System.currentTimeMillis() - 3 * 86400000L).apply();
        main = AppHost.launch(intent);
        AppHost.settle(500);
        assertEquals("400-111-1111", prefs("service_phone"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("") instanceof VersionUpdateDialog);

        // the tabs hear of a lost network (the first report, at start, is not passed on)
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(0).performClick();
        AppHost.settle(300);
        View offline = main.findViewById(com.fentaren.tips.app.tips.R.id.fl_no_network);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Sent twice so the disconnected state still gets through if this broadcast is the report
        // treated as the first one.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle(100);
        assertEquals(View.VISIBLE, offline.getVisibility());

        // leaving takes two backs
        main.onBackPressed();
        // The first back only shows the toast. The immediate second back is within its window and
        // finishes the activity.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次离开"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static Intent mainIntent() {
        // The implicit main action is limited to this app's package so it resolves to MainActivity
        // only.
        return new Intent("com.tips.action.android_app_main").setPackage(AppHost.app().getPackageName());
    }

    private static String prefs(String key) {
        // Returns null when the key has never been saved.
        return AppConfig2.getInstance().getPreferences().getString(key, null);
    }

    /** The tab page the pager shows now. */
    private static Fragment shownPage(MainActivity main) {
        // A fragment counts as shown only if it is user-visible, added, and its view is a direct
        // child of view_pager. Pages nested in the home screen's own pager fail that last test.
        // Returns null when nothing matches.
        ViewPager pager = main.findViewById(R.id.view_pager);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.isAdded() && fragment.getView() != null
                    && fragment.getView().getParent() == pager) {
                return fragment;
            }
        }
        return null;
    }
}

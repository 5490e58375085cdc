/*
 * Opens four list tabs one after another in FragmentHostActivity, all served by one BackendServer,
 * and checks that each shows its expected headings and first entries. assertShows does the launch,
 * a 500 ms settle and the containment check, and it puts the tab's class name and the full shown
 * list into the failure message.
 */
package com.fentaren.tips.app.sports.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentaren.tips.app.tips.fragment.MainDiscoverFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apphost.AppHost;
import apphost.FragmentHostActivity;
import stubserver.BackendServer;

import static org.junit.Assert.assertTrue;

/**
 * The list tabs: sports News (its channels and the first page of quick news), Data (the league
 * groups), Read (the experts' plans) and the tips Discover tab (the link groups), each from the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNewsFragmentTest {

    @Test
    public void newsDataReadAndDiscoverTabsShowTheirLists() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            assertShows(server, MainNewsFragment.class, "热门", "英超", "利物浦赛前前瞻：两队近五场交锋各有胜负");
            assertShows(server, MainDataFragment.class, "热门联赛", "英超", "中超");
            assertShows(server, MainReadFragment.class, "竞彩", "数字彩", "推荐", "足球数据控");
            assertShows(server, MainDiscoverFragment.class, "发现", "快报", "赛程");
        } finally {
            server.stop();
        }
    }

    /**
     * Only containment is checked, not order or count, so extra items on screen never fail it;
     * each call launches a new activity and none is finished.
     */
    private static void assertShows(BackendServer server, Class<? extends Fragment> tab, String... texts) throws Exception {
        Activity activity = AppHost.launch(FragmentHostActivity.intent(tab, new Bundle()));
        AppHost.settle(500);
        List<String> shown = AppHost.visibleText(activity);
        assertTrue(tab.getSimpleName() + ": " + shown, shown.containsAll(List.of(texts)));
    }
}

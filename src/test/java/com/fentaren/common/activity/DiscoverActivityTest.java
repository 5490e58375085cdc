/*
 * Launches the discover screen against a BackendServer and checks which group headers show and
 * that the groups were requested once. It then clicks two list positions and checks the started
 * activity and the logged analytics event. The server is stopped in finally, so a failed assertion
 * does not leave it running.
 */
package com.fentaren.common.activity;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.fentaren.common.R;
import com.fentaren.common.log.Logger;
import com.fentaren.tips.android.activity.QuickNewsListActivity;
import com.fentaren.tips.data.activity.DataListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Discover (DiscoverActivity hosting DiscoverFragment): the stand-in's link groups, loaded once;
 * a link opens its page and records its analytics event.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest {

    @Test
    public void listsTheGroupsOnceAndALinkOpensItsPage() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            // Turned on before launch; the fx_kb check below reads the logged onEvent line through
            // ShadowLog.
            Logger.getInstance().setDebugEnabled(true);
            DiscoverActivity activity = AppHost.launch(new Intent(AppHost.app(), DiscoverActivity.class));
            AppHost.settle(300);
            List<String> texts = AppHost.visibleText(activity);
            assertTrue(texts.containsAll(List.of("资讯", "快报", "工具", "赛程")));
            // a group without links gets no header
            assertFalse(texts.contains("活动"));
            // Counts every recorded request line containing discoverGroups; exactly one shows the
            // list was not fetched a second time.
            assertEquals(1, server.requests().stream().filter(r -> r.contains("discoverGroups")).count());

            ExpandableListView list = activity.findViewById(R.id.discover_list);
            // flat position 1: the first link of the first group, 快报 (/app/ylkb)
            list.performItemClick(list.getChildAt(1), 1, 0);
            // nextStartedActivity gives the intent the click started, and comparing class names
            // checks where the link routed.
            assertEquals(QuickNewsListActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());
            assertTrue(ShadowLog.getLogsForTag("onEvent").stream().anyMatch(l -> l.msg.equals("onEvent: fx_kb")));
            // flat position 4: 赛程, the first link of 工具, opens the app's league data (/data/list)
            list.performItemClick(list.getChildAt(4), 4, 0);
            // Flat positions count headers and children together. So 赛程 at 4 puts the 工具 header at
            // 3, and the first group's links at 1 and 2.
            assertEquals(DataListActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}

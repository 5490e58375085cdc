/*
 * Checks the MVP test screen's city lookup against a local BackendServer. Tapping the button sends
 * a request whose host AppHost routes to the server's /cityjson. The test waits for the result
 * TextView to fill, then checks the city and address it shows.
 */
package com.fentaren.tips.android.activity;

import android.content.Intent;
import android.widget.TextView;

import com.fentaren.tips.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;
import stubserver.BackendServer;

import static com.fentaren.tips.event.EventTests.await;
import static org.junit.Assert.assertTrue;

/**
 * The MVP test screen: 获取城市信息 looks the caller's city up at the outside service that
 * ConfigService names, which the host's proxy for that host sends to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MVPTestActivityTest {

    @Test
    public void theButtonShowsTheCity() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            // declared in the manifest, so it can be started
            AppHost.app().startActivity(new Intent(AppHost.app(), MVPTestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            MVPTestActivity page = AppHost.launch(AppHost.nextStartedActivity());
            AppHost.tapText(page.getWindow().getDecorView(), "获取城市信息");
            TextView result = page.findViewById(R.id.mvp_result);
            // The lookup completes asynchronously, so the test polls until the result view has any
            // text.
            await(() -> result.length() > 0);
            String shown = result.getText().toString();
            // Both assertions carry the shown text or the request list as their message, so a
            // failure prints what was actually seen.
            assertTrue(shown, shown.contains("cityName='浙江省杭州市'") && shown.contains("ipAddress='127.0.0.1'"));
            assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /cityjson?ie=utf-8")));
        } finally {
            server.stop();
        }
    }
}

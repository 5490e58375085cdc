/*
 * Tests the recharge web route from start to finish. A local backend serves the cashier page, and
 * the activity opens that URL under the given title. The test registers itself on the event bus to
 * record each event's action. It then passes two addresses to the web view client's interception:
 * one on the server, which must leave the page open, and the result address, which must finish the
 * activity. The server is stopped in finally.
 */
package com.fentaren.tips.recharge.activity;

import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.tips.recharge.R;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 cashier (/recharge/web): the stand-in's cashier page loads; reaching the result address
 * posts recharge_success and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeWebActivityTest {

    /**
     * Filled by onEvent only while this test is registered, and compared once at the end.
     */
    private final List<String> actions = new ArrayList<>();

    @Subscribe
    public void onEvent(BaseEvent<?> event) {
        actions.add(event.getAction());
    }

    @Test
    public void cashierPageClosesOnTheResultAddress() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            String cashier = server.url() + "/static/recharge/cashier.html?applyid=R1&callback=https%3A%2F%2Fpay.example%2F%23%2Fresult";
            try (InputStream page = new URL(cashier).openStream()) {
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>收银台</title>"));
            }
            RechargeWebActivity web = AppHost.launch(AppHost.routeIntent("/recharge/web")
                    .putExtra("url", cashier).putExtra("title", "充值"));
            // The layout holds the SDK's WebView, so getView is cast to the platform WebView to
            // reach Robolectric's shadow.
            android.webkit.WebView view = (android.webkit.WebView) ((WebView) web.findViewById(R.id.webview)).getView();
            ShadowWebView shadow = shadowOf(view);
            assertEquals(cashier, shadow.getLastLoadedUrl());
            assertTrue(AppHost.visibleText(web).contains("充值"));

            // Registering after launch means only events caused by the interceptions below are
            // recorded.
            EventBusUtils.register(this);
            shadow.getWebViewClient().shouldOverrideUrlLoading(view, server.url() + "/static/recharge/alipay.png");
            assertFalse(web.isFinishing());
            shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://pay.example/#/result?applyid=R1");
            assertTrue(web.isFinishing());
            // the WebView then starts the result page it was told to load
            shadow.getWebViewClient().onPageStarted(view, "https://pay.example/#/result?applyid=R1", null);
            // A list of exactly one action also checks that the success event is posted once, not
            // repeated by onPageStarted.
            assertEquals(List.of("com.tips.action.recharge_success"), actions);
            EventBusUtils.unregister(this);
        } finally {
            server.stop();
        }
    }
}

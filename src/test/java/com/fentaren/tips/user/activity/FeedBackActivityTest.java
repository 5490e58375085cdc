/*
 * Signs in, opens /user/feedback and checks, through a shadow that records POST data, that its web
 * view posted to the feedback link kept by keyFromStartupConfig. The body must be a form with the
 * client info first and the account's nickname, avatar and id last.
 */
package com.fentaren.tips.user.activity;

import com.fentaren.tips.user.R;
import com.fentaren.tips.user.UserTests;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import java.nio.charset.StandardCharsets;

import apphost.AppHost;
import apphost.ShadowPostingWebView;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Feedback (/user/feedback): the page of the startup configuration's feedback link, posted with
 * the client info.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void postsTheClientInfoToTheFeedbackPage() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            UserTests.keyFromStartupConfig();
            UserTests.signIn("13800000001", "abc123");
            FeedBackActivity feedback = AppHost.launch(AppHost.routeIntent("/user/feedback"));
            // getView() gives the platform WebView inside the Tencent one; Shadow.extract returns
            // the ShadowPostingWebView installed for it, which keeps the last URL and post body.
            android.webkit.WebView page = (android.webkit.WebView) ((WebView) feedback.findViewById(R.id.webpage_webview)).getView();
            ShadowPostingWebView shadow = Shadow.extract(page);
            // The URL is the slots link the startup configuration gave and keyFromStartupConfig
            // stored.
            assertEquals(server.url() + "/static/protocol/slots.html", shadow.getLastLoadedUrl());
            String posted = new String(shadow.getLastPostData(), StandardCharsets.UTF_8);
            // Passing the body as the assertion message shows the whole form on failure.
            assertTrue(posted, posted.startsWith("clientInfo=") && posted.contains("&os=Android&"));
            // The values are compared unencoded, so the body must carry them as written, ending
            // with the openid field.
            assertTrue(posted, posted.endsWith("&nickname=老球迷&avatar=" + server.url() + "/static/user/avatar.png&openid=10001"));
        } finally {
            server.stop();
        }
    }
}

/*
 * Drives the in-app browser end to end against a local BackendServer. The page is opened through
 * ShareNavigator, and the system WebView under the X5 wrapper is fetched. The test then calls the
 * shadow's stored WebViewClient and WebChromeClient by hand to play progress, page-finished, link
 * and file-chooser events. It checks four things: which links leave for outside apps, when the
 * close label appears, what the chooser popup returns, and that close finishes the activity.
 * outsideApp first registers activities in the shadow package manager so those outside intents
 * have somewhere to resolve.
 */
package com.fentaren.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.fentaren.common.R;
import com.fentaren.common.utils.ShareNavigator;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser, driven the way its WebView drives it: X5's WebView runs on the system
 * WebView here, whose callbacks reach the app's clients.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsTheLinkOpensOutsideAppsOffersCameraOrGalleryAndCloses() throws Exception {
        // Port 0 lets the server take any free port, and server.url() carries the real one. The
        // finally block stops the server even when an assertion fails.
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            // The camera permission is granted before launch, because the later 拍照 tap expects the
            // capture intent to be started at once.
            shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
            ShadowPackageManager pm = shadowOf(AppHost.app().getPackageManager());
            // One outside activity handles VIEW for the weixin scheme and another handles
            // IMAGE_CAPTURE. Without them, those implicit intents would have no target.
            outsideApp(pm, "wechat", new IntentFilter(Intent.ACTION_VIEW), "weixin");
            outsideApp(pm, "camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE), null);

            String url = server.url() + "/static/news.html";
            ShareNavigator.openWebPageWithTitle("赛事资讯", url);
            WebActivity web = AppHost.launch(AppHost.nextStartedActivity());
            // findViewById returns the X5 WebView, and getView() unwraps the
            // android.webkit.WebView whose shadow records loads and holds the clients the activity
            // installed.
            android.webkit.WebView page = (android.webkit.WebView) ((WebView) web.findViewById(R.id.webpage_webview)).getView();
            ShadowWebView shadow = shadowOf(page);
            assertEquals(url, shadow.getLastLoadedUrl());
            assertTrue(AppHost.visibleText(web).contains("赛事资讯"));
            // The history holds one entry when the page finishes, so the close label stays hidden.
            // After the second entry is pushed, the same finish event shows it.
            shadow.pushEntryToHistory(url);
            shadow.getWebChromeClient().onProgressChanged(page, 100);
            shadow.getWebViewClient().onPageFinished(page, url);
            View close = web.findViewById(R.id.label_close);
            assertEquals(View.GONE, web.findViewById(R.id.webpage_progressbar).getVisibility());
            assertTrue(!close.isShown());

            // A weixin link is consumed (the method returns true) and started as an outside
            // activity with the link as its data. An http link is loaded in the same WebView
            // instead.
            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/scan"));
            assertEquals(Uri.parse("weixin://dl/scan"), AppHost.nextStartedActivity().getData());
            String next = server.url() + "/static/match.html";
            shadow.getWebViewClient().shouldOverrideUrlLoading(page, next);
            assertEquals(next, shadow.getLastLoadedUrl());
            shadow.pushEntryToHistory(next);
            shadow.getWebViewClient().onPageFinished(page, next);
            assertTrue(close.isShown());

            // Two slots, one for each chooser. The second slot is preset to an empty array, so the
            // later assertNull proves that cancelling actively delivered null rather than leaving
            // the slot untouched.
            final Uri[][] chosen = new Uri[2][];
            shadow.getWebChromeClient().onShowFileChooser(page, value -> chosen[0] = value, null);
            PopupWindow chooser = shadowOf(AppHost.app()).getLatestPopupWindow();
            List<String> offered = AppHost.visibleText(chooser.getContentView());
            assertEquals("[拍照, 从相册里选取, 取消]", offered.toString());
            AppHost.tapText(chooser.getContentView(), "拍照");
            // The capture intent carries a content URI in EXTRA_OUTPUT. A RESULT_OK with null data
            // is then expected to hand that same URI to the chooser callback as a one-element
            // array.
            Intent capture = shadowOf(web).getNextStartedActivityForResult().intent;
            Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("content", photo.getScheme());
            shadowOf(web).receiveResult(capture, Activity.RESULT_OK, null);
            assertArrayEquals(new Uri[]{photo}, chosen[0]);

            chosen[1] = new Uri[0];
            shadow.getWebChromeClient().onShowFileChooser(page, value -> chosen[1] = value, null);
            AppHost.tapText(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), "取消");
            assertNull(chosen[1]);

            // With two history entries the close label is shown, and clicking it finishes the
            // activity instead of going back.
            close.performClick();
            assertTrue(web.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * Registers component example.<name>/example.<name>.Main with the given filter.
     * CATEGORY_DEFAULT is added because implicit startActivity intents only match filters that
     * carry it. A null scheme leaves the filter matching on action alone, as the capture filter
     * needs.
     */
    private static void outsideApp(ShadowPackageManager pm, String name, IntentFilter filter, String scheme) throws Exception {
        ComponentName component = new ComponentName("example." + name, "example." + name + ".Main");
        pm.addActivityIfNotPresent(component);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(component, filter);
    }
}

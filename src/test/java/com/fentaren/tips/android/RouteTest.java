/*
 * Checks that the route tables and providers loaded by the Application resolve. It also checks
 * that BuildConfigHelper and MultiVersion report this build's version name and flavor, and that a
 * deep link opens its route.
 */
package com.fentaren.tips.android;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.config.BuildConfigHelper;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.router.BuildConfigService;
import com.fentaren.tips.android.activity.DebugActivity;
import com.fentaren.tips.android.activity.SchemeFilterActivity;
import com.fentaren.tips.android.router.BuildConfigServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The route tables that the Application loads, the build values behind them, and deep links.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @Test
    public void routesAndProvidersLoadWithTheBuildValues() {
        assertEquals(DebugActivity.class.getName(), AppHost.routeIntent("/app/debug").getComponent().getClassName());
        // The provider is looked up by its interface and must come back as the app's
        // implementation.
        assertTrue(ARouter.getInstance().navigation(BuildConfigService.class) instanceof BuildConfigServiceImpl);
        assertEquals(BuildConfig.VERSION_NAME, BuildConfigHelper.getVersionName());
        // MultiVersion.valueOf(FLAVOR) requires an enum constant named exactly like the build
        // flavor.
        assertEquals(MultiVersion.valueOf(BuildConfig.FLAVOR), MultiVersion.getMultiVersion());
    }

    @Test
    public void deepLinkOpensItsRoute() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tips://open/app/debug"));
        SchemeFilterActivity filter = Robolectric.buildActivity(SchemeFilterActivity.class, link).setup().get();
        assertEquals(DebugActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());
        assertTrue(filter.isFinishing());
    }
}

/*
 * Launches the tips Event tab, takes the toolbar's navigation icon as a bitmap and counts its
 * pure-white pixels to show that it draws a word, then clicks the toolbar's ImageButton and checks
 * the route opened. NATIVE graphics mode makes the bitmap hold really rendered pixels, and the
 * xhdpi qualifier fixes the density the icon is drawn at.
 */
package com.fentaren.tips.app.tips.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.fentaren.tips.app.tips.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import apphost.AppHost;
import apphost.FragmentHostActivity;
import apphost.RouteLog;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tips Event tab's toolbar icon, the only way to the league data: its image carries a word
 * (white on its grey), and it opens /data/list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class MainEventFragmentTest {

    @Test
    public void theDataIconCarriesAWordAndOpensTheLeagueData() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            FragmentHostActivity host = AppHost.launch(FragmentHostActivity.intent(MainEventFragment.class, new Bundle()));
            AppHost.settle(300);
            Toolbar toolbar = host.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.toolbar);
            // The cast expects the navigation icon to be a BitmapDrawable; any other drawable type
            // ends the test with a ClassCastException.
            Bitmap icon = ((BitmapDrawable) toolbar.getNavigationIcon()).getBitmap();
            int word = 0;
            for (int x = 0; x < icon.getWidth(); x++) {
                for (int y = 0; y < icon.getHeight(); y++) {
                    // Only exact Color.WHITE counts, so blended edge pixels are ignored; more than
                    // 50 such pixels means glyphs were drawn rather than a plain fill.
                    word += icon.getPixel(x, y) == Color.WHITE ? 1 : 0;
                }
            }
            assertTrue(String.valueOf(word), word > 50);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                // The navigation button is found by type among the toolbar's children rather than
                // by id.
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick();
                }
            }
            assertEquals("/data/list", RouteLog.lastOpened().getPath());
        } finally {
            server.stop();
        }
    }
}

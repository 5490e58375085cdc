/*
 * Starts the main activity by its action with the default-tab extra set to 4, the Mine tab, and
 * walks it from logged out to logged in. Logged out, a row opens the login route. The first user
 * in the server's data then has its balance edited before logIn, so the balance shown comes from
 * the server's reply. Logged in, the same row opens its own route, and the service row opens a web
 * page whose URL comes from the startup configuration.
 */
package com.fentaren.tips.app.tips.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fentaren.tips.app.tips.R;
import com.fentaren.tips.user.UserTests;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apphost.AppHost;
import apphost.RouteLog;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tips Mine tab (the main screen's last tab): logged out it offers login and its rows ask for it; logged in it shows the
 * stand-in's name, avatar and coin balance, and a row opens its route; the help centre opens the startup
 * configuration's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMineFragmentTest {

    @Test
    public void offersLoginThenShowsTheUsersNameAvatarAndBalance() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            // setPackage keeps the implicit action intent inside this app.
            Activity activity = AppHost.launch(new Intent("com.tips.action.android_app_main")
                    .setPackage(AppHost.app().getPackageName()).putExtra("KEY_MAIN_DEFAULT_SELECT_TAB", 4));
            AppHost.settle(300);
            assertTrue(AppHost.visibleText(activity).contains("登录/注册"));
            UserTests.tap(activity, R.id.rl_mine_my_order);
            assertEquals("/user/login", RouteLog.lastOpened().getPath());

            JsonObject user = server.data("users").getAsJsonArray("users").get(0).getAsJsonObject();
            // Set before logIn so the reply carries 128.5; the page is expected to show 128.
            user.addProperty("balance", 128.5);
            UserTests.logIn("13800000001", "abc123");
            AppHost.settle(500);
            List<String> texts = AppHost.visibleText(activity);
            assertTrue(texts.toString(), texts.containsAll(List.of("老球迷", "128")));
            assertTrue(server.requests().contains("GET /static/user/avatar.png"));
            UserTests.tap(activity, R.id.rl_mine_my_order);
            assertEquals("/user/my/order", RouteLog.lastOpened().getPath());
            UserTests.tap(activity, R.id.rl_mine_service);
            // The help URL arrives as the web_url extra; only the path ending and the pagetitle
            // prefix are checked, since host and port vary from run to run.
            Uri help = Uri.parse(RouteLog.lastOpened().getExtras().getString("web_url"));
            assertTrue(help.getPath().endsWith("/static/protocol/recharge_after_sale.html"));
            assertTrue(help.getQueryParameter("pagetitle").startsWith("exampleapp_Android_v"));
        } finally {
            server.stop();
        }
    }
}

/*
 * Builds a Umeng UMessage whose extra carries a link and hands it straight to the notification
 * click handler registered on PushAgent, then reads which activity the app asked to start. The
 * handler's choice depends on the task list given to the shadowed ActivityManager. With a task
 * based on SplashActivity, the link's own screen opens in a new task. With no task, the splash
 * screen starts, and after its delay it passes the push flag and the message's extra data on to
 * the main screen's action.
 */
package com.fentaren.tips.push.handler;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.fentaren.common.utils.PreferenceUtils;
import com.fentaren.tips.android.activity.DebugActivity;
import com.fentaren.tips.android.activity.SplashActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A click on a push notification, through the click handler that the app registers with Umeng.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickHandlerTest {

    /**
     * The body fields make the message a notification that opens the app, and the link sits under
     * extra.link, which is where it is later read back from key_push_custom_data.
     */
    private static void click(String link) throws Exception {
        JSONObject body = new JSONObject().put("title", "推单").put("text", "新推单").put("after_open", "go_app");
        UMessage message = new UMessage(new JSONObject().put("msg_id", "m1").put("display_type", "notification")
                .put("body", body).put("extra", new JSONObject().put("link", link)));
        // Setting clickOrDismiss to true marks the message as a click rather than a dismissal
        // before it reaches the handler.
        message.clickOrDismiss = true;
        PushAgent.getInstance(AppHost.app()).getNotificationClickHandler().handleMessage(AppHost.app(), message);
    }

    @Test
    public void clickWhileTheAppRunsOpensTheLinkedRouteInANewTask() throws Exception {
        AppHost.newProcess();
        // The handler finds the app running through a task list of one task with one activity,
        // whose base is SplashActivity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        task.baseActivity = new ComponentName(AppHost.app(), SplashActivity.class);
        ActivityManager manager = (ActivityManager) AppHost.app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));

        click("tips://open/app/debug");
        Intent opened = AppHost.nextStartedActivity();
        assertEquals(DebugActivity.class.getName(), opened.getComponent().getClassName());
        // The new-task flag is required because the handler starts the activity from the
        // application context, not from an activity.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void clickWhileTheAppIsNotRunningStartsItAndTheSplashHandsThePushToTheMainScreen() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            // Turns off Robolectric's check that started activities resolve, so startActivity
            // records the intent instead of failing.
            shadowOf(AppHost.app()).checkActivities(false);
            click("tips://open/app/debug");
            Intent launch = AppHost.nextStartedActivity();
            assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

            // This preference is set to false before the splash runs, so that the run goes on to
            // the main-screen hand-off checked below.
            PreferenceUtils.getInstance().putBoolean("first_in_01", false);
            AppHost.launch(launch);
            // 2500 ms covers the splash screen's wait before it starts the main screen.
            AppHost.settle(2500);
            Intent main = AppHost.nextStartedActivity();
            assertEquals("com.tips.action.android_app_main", main.getAction());
            assertTrue(main.getBooleanExtra("key_push_flag", false));
            // The link comes back unchanged inside the bundle extra, so the main screen receives
            // what the push carried.
            assertEquals("tips://open/app/debug", main.getBundleExtra("key_push_custom_data").getString("link"));
        } finally {
            server.stop();
        }
    }
}

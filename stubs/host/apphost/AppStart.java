/*
 * The start command (see the README): runs the app in Robolectric, its host here, from its
 * launcher (or from the route or activity named by -Dstart.route) against the backend stand-in,
 * taps through the first-run guide as a person would, follows each screen the app opens, and
 * prints each screen's visible text and writes a PNG of it under target/screens/.
 * -Dstart.runs=2 starts the app a second time on the same install (a later run). A fragment named
 * by class is shown in FragmentHostActivity, with -Dstart.args=key=value,... as its arguments (a
 * route's or activity's extras otherwise).
 */
package apphost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private int screens;

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            System.out.println("backend stand-in: " + server.url());
            String route = System.getProperty("start.route", "");
            int runs = Integer.parseInt(System.getProperty("start.runs", "1"));
            for (int run = 1; run <= runs; run++) {
                System.out.println("== run " + run);
                Intent intent = route.isEmpty() ? AppHost.launcherIntent()
                        : route.startsWith("/") ? AppHost.routeIntent(route).putExtras(args())
                        : classIntent(Class.forName(route));
                follow(intent);
            }
            for (String request : server.requests()) System.out.println("backend stand-in served: " + request);
        } finally {
            server.stop();
        }
    }

    private static Intent classIntent(Class<?> cls) {
        if (!Fragment.class.isAssignableFrom(cls)) return new Intent(AppHost.app(), cls).putExtras(args());
        return FragmentHostActivity.intent(cls.asSubclass(Fragment.class), args());
    }

    /** -Dstart.args=key=value,...: a fragment's arguments, or the extras of a route or activity. */
    private static Bundle args() {
        Bundle args = new Bundle();
        for (String pair : System.getProperty("start.args", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) args.putString(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return args;
    }

    private void follow(Intent intent) throws Exception {
        for (int i = 0; intent != null && i < 10; i++) {
            Activity activity = AppHost.launch(intent);
            AppHost.settle(4000);
            show(activity);
            View skip = activity.findViewById(com.fentaren.tips.app.tips.R.id.guide_skip);
            if (skip != null && skip.isShown()) {
                System.out.println("-- tap: " + ((android.widget.TextView) skip).getText());
                skip.performClick();
                AppHost.settle(500);
                show(activity);
            }
            intent = AppHost.nextStartedActivity();
            if (intent != null) System.out.println("-> " + intent);
        }
    }

    private void show(Activity activity) throws Exception {
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        System.out.println("== screen " + name + (activity.isFinishing() ? " (finishing)" : ""));
        List<String> texts = AppHost.visibleText(activity);
        for (String text : texts) System.out.println("   " + text);
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > 0) {
            System.out.println("   toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        System.out.println("   png: " + AppHost.savePng(activity, name));
    }
}

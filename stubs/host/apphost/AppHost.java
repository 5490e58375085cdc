/*
 * Part of the host (Robolectric): what a device and a person do around the app in the start
 * command and the tests — point the app at the backend stand-in through its own domain setting,
 * let time pass, read the screen, save it as a PNG, follow the screens the app starts.
 */
package apphost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.db.AppDatabase;
import com.fentaren.common.entity.DomainConfig;
import com.fentaren.common.guard.BoundedList;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.guard.CallRecord;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A new process on a device starts without the app's singletons; Robolectric keeps them from
     * one test to the next, so they are dropped here.
     */
    public static void newProcess() {
        for (Class<?> cls : new Class<?>[]{AppConfig2.class, PreferenceUtils.class, ApiClient.class, AppDatabase.class}) {
            try {
                Field field = cls.getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            // ARouter initialises once per class loader and keeps that first application to start
            // screens from; this process's application takes its place.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app());
            // The click guard's record of recent taps is process state too.
            Field taps = CallOnceGuard.class.getDeclaredField("cache");
            taps.setAccessible(true);
            taps.set(null, new BoundedList<CallRecord>(20));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the stand-in's address into the app's domain setting, as the developer screen does,
     * sets the device's proxy for the outside IP-to-city lookup to the stand-in (LookupProxy), and
     * lets the device grant what the launch asks for, refuse unknown activities and see the
     * network.
     */
    public static void pointAt(BackendServer server) {
        LookupProxy.pointAt(server);
        newProcess();
        DomainConfig config = new DomainConfig();
        config.setApiUrl(server.url());
        config.setStaticFileUrl(server.url() + "/");
        config.setDynamicFileUrl(server.url() + "/");
        config.setLoFileUrl(server.url() + "/");
        config.setZlkFileUrl(server.url() + "/");
        config.setSocketUrl(server.socketUrl());
        AppConfig2.getInstance().setDomainConfig(config);
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app()).checkActivities(true);
    }

    /**
     * Lets {@code millis} of app time pass on the main thread, with real time for requests to the
     * stand-in to answer.
     */
    public static void settle(long millis) {
        for (long t = 0; t <= millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : info.activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(name);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // A device draws a shown screen's first frame before replies to its first requests
        // arrive; here replies already queued would run first, so the window's first traversal
        // (its root is the decor's parent once shown) goes ahead of them.
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> {
            ViewParent root = controller.get().getWindow().getDecorView().getParent();
            if (root != null) ReflectionHelpers.callInstanceMethod(root, "doTraversal");
        });
        return controller.setup().get();
    }

    public static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /**
     * The intent of a route ("/app/debug"), as ARouter resolves it from its loaded tables.
     */
    public static Intent routeIntent(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return new Intent(app(), postcard.getDestination()).putExtras(postcard.getExtras());
    }

    public static Intent nextStartedActivity() {
        return shadowOf(app()).getNextStartedActivity();
    }

    public static List<String> visibleText(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The visible text under a view of a popup or dialog, in order. */
    public static List<String> visibleText(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** Taps the visible text view under root that shows exactly this text. */
    public static void tapText(View root, String text) {
        if (!root.isShown()) return;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static File savePng(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

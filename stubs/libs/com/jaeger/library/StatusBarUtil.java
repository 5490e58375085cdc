// Stand-in for StatusBarUtil (com.jaeger.library). The library is not served by any registry in
// the form the code names, so this is a small replacement with just the static methods the app
// calls, which set the window flags, a status-bar tint view and the view's top padding for real.
package com.jaeger.library;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class StatusBarUtil {

    /** Views that already got the status-bar offset, so it is added only once. */
    private static final Map<View, Boolean> OFFSET_VIEWS = new WeakHashMap<>();

    /** Marks the tint view this class adds to the decor view. */
    private static final String TINT_VIEW_TAG = "com.jaeger.library.StatusBarUtil.tint";

    private StatusBarUtil() {
    }

    /**
     * Lays the activity's content out behind a see-through status bar (for pages whose header is
     * an image), shades the bar with black at {@code statusBarAlpha} (0..255), and moves
     * {@code needOffsetView} (if any) down by the status bar height so it isn't covered.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTransparentForWindow(activity);
        addTintView(activity, statusBarAlpha);
        if (needOffsetView != null) {
            offsetView(activity, needOffsetView);
        }
    }

    /**
     * Lays the content out behind a see-through status bar shaded black at {@code statusBarAlpha}.
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        setTranslucentForImageView(activity, statusBarAlpha, null);
    }

    private static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Puts (or updates) a status-bar-sized black view of the given alpha at the top of the decor. */
    private static void addTintView(Activity activity, int statusBarAlpha) {
        Window window = activity.getWindow();
        if (window == null || !(window.getDecorView() instanceof ViewGroup)) {
            return;
        }
        ViewGroup decor = (ViewGroup) window.getDecorView();
        int alpha = Math.max(0, Math.min(255, statusBarAlpha));
        int color = Color.argb(alpha, 0, 0, 0);
        View tint = decor.findViewWithTag(TINT_VIEW_TAG);
        if (tint == null) {
            tint = new View(activity);
            tint.setTag(TINT_VIEW_TAG);
            ViewGroup.LayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            decor.addView(tint, lp);
        }
        tint.setBackgroundColor(color);
        tint.setVisibility(View.VISIBLE);
    }

    /** Adds the status bar height to the view's top padding, and to a fixed height, once. */
    private static void offsetView(Context context, View view) {
        synchronized (OFFSET_VIEWS) {
            if (OFFSET_VIEWS.containsKey(view)) {
                return;
            }
            OFFSET_VIEWS.put(view, Boolean.TRUE);
        }
        // This stub adds the status bar height to the view's top padding (and to a fixed height),
        // whereas the library adds it to the view's top margin.
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int h = res.getDimensionPixelSize(id);
            if (h > 0) {
                return h;
            }
        }
        return Math.round(24 * res.getDisplayMetrics().density);
    }
}

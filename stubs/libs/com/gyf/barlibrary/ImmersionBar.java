// Stand-in for the ImmersionBar status-bar helper (com.gyf.barlibrary). The library is not
// served by any registry in the form the code names, so this is a small replacement that
// offers only what the app calls and applies those settings to the activity's window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Builder-style helper: settings are collected by the chained calls and written to the
 * window by {@link #init()}. {@link #destroy()} undoes what init() hooked up.
 */
public class ImmersionBar {

    /** Keyboard watchers by decor view, so repeated init() calls do not stack listeners. */
    private static final Map<View, KeyboardWatcher> WATCHERS = new WeakHashMap<>();

    private Activity activity;
    private Fragment fragment;

    private int statusBarColor = Color.TRANSPARENT;
    private boolean statusBarDarkFont = false;
    /** Black overlay (0..1) put on the status bar colour when dark icons can't be shown. */
    private float statusBarDarkAlpha = 0f;
    private boolean navigationBarEnable = true;
    private boolean navigationBarWithKitkatEnable = true;
    private boolean keyboardEnable = false;

    private KeyboardWatcher keyboardWatcher;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        return new ImmersionBar(activity, null);
    }

    /** The fragment's activity is looked up when {@link #init()} runs. */
    public static ImmersionBar with(Fragment fragment) {
        if (fragment == null) {
            throw new IllegalArgumentException("fragment is null");
        }
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    /** Whether init() also makes the navigation bar see-through and lays content behind it. */
    public ImmersionBar navigationBarEnable(boolean enable) {
        this.navigationBarEnable = enable;
        return this;
    }

    /** On API 19-20, whether the navigation bar is made translucent as well. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        this.navigationBarWithKitkatEnable = enable;
        return this;
    }

    /**
     * Dark status bar icons and text. Where the platform can't draw dark icons (below API 23),
     * the status bar colour is darkened by {@code alpha} (0..1) instead, so light icons stay
     * readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        this.statusBarDarkFont = isDarkFont;
        this.statusBarDarkAlpha = Math.max(0f, Math.min(1f, alpha));
        return this;
    }

    /** Whether the content is padded up above the soft keyboard while it is shown. */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /** Applies the collected settings to the window. */
    public void init() {
        Activity act = resolveActivity();
        if (act == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = act.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int ui = decor.getSystemUiVisibility();
        ui |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color = statusBarColor;
            if (statusBarDarkFont && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                color = blendWithBlack(color, statusBarDarkAlpha);
            }
            window.setStatusBarColor(color);
            if (navigationBarEnable) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // The navigation bar is set fully transparent here, while the library's default
                // navigation bar colour is black.
                window.setNavigationBarColor(Color.TRANSPARENT);
                ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (navigationBarEnable && navigationBarWithKitkatEnable) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (statusBarDarkFont) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(ui);

        if (keyboardEnable) {
            window.setSoftInputMode((window.getAttributes().softInputMode
                    & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            installKeyboardWatcher(decor);
        } else {
            removeKeyboardWatcher(decor);
        }
    }

    /** Removes the keyboard listener this bar installed and drops its references. */
    public void destroy() {
        if (keyboardWatcher != null) {
            View decor = keyboardWatcher.decor;
            synchronized (WATCHERS) {
                if (WATCHERS.get(decor) == keyboardWatcher) {
                    WATCHERS.remove(decor);
                }
            }
            keyboardWatcher.detach();
            keyboardWatcher = null;
        }
        activity = null;
        fragment = null;
    }

    private Activity resolveActivity() {
        if (fragment != null) {
            Activity a = fragment.getActivity();
            if (a != null) {
                activity = a;
            }
        }
        return activity;
    }

    private void installKeyboardWatcher(View decor) {
        if (keyboardWatcher != null && keyboardWatcher.decor == decor) {
            return;
        }
        KeyboardWatcher watcher = new KeyboardWatcher(decor);
        KeyboardWatcher previous;
        synchronized (WATCHERS) {
            previous = WATCHERS.put(decor, watcher);
        }
        if (previous != null) {
            previous.detach();
        }
        watcher.attach();
        keyboardWatcher = watcher;
    }

    private void removeKeyboardWatcher(View decor) {
        KeyboardWatcher previous;
        synchronized (WATCHERS) {
            previous = WATCHERS.remove(decor);
        }
        if (previous != null) {
            previous.detach();
        }
        keyboardWatcher = null;
    }

    private static int blendWithBlack(int color, float alpha) {
        float keep = 1f - alpha;
        int a = Color.alpha(color);
        // A fully transparent colour blends as a black overlay of the given strength.
        if (a == 0) {
            return Color.argb(Math.round(255 * alpha), 0, 0, 0);
        }
        return Color.argb(a, Math.round(Color.red(color) * keep),
                Math.round(Color.green(color) * keep), Math.round(Color.blue(color) * keep));
    }

    /**
     * With content laid out full screen, adjustResize no longer shrinks it; this listener
     * measures the part of the window the keyboard covers and pads the content view by it.
     */
    private static final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
        final View decor;
        private final View content;
        private final int basePaddingBottom;
        private int appliedInset = -1;

        KeyboardWatcher(View decor) {
            this.decor = decor;
            View c = decor.findViewById(android.R.id.content);
            this.content = c != null ? c : decor;
            this.basePaddingBottom = content.getPaddingBottom();
        }

        void attach() {
            decor.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        void detach() {
            ViewTreeObserver observer = decor.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this);
            }
            if (appliedInset > 0) {
                setBottomPadding(basePaddingBottom);
            }
            appliedInset = -1;
        }

        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int fullHeight = decor.getRootView().getHeight();
            int covered = fullHeight - visible.bottom;
            // Small insets are the navigation bar, not a keyboard.
            int inset = covered > fullHeight / 5 ? covered : 0;
            if (inset != appliedInset) {
                appliedInset = inset;
                setBottomPadding(basePaddingBottom + inset);
            }
        }

        private void setBottomPadding(int bottom) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                    content.getPaddingRight(), bottom);
        }
    }
}

/*
 * Detects the soft keyboard opening and closing by comparing the root view height with the
 * window's visible frame on each global layout pass of the watched content view. The constructor
 * registers the watcher at once. onGlobalLayout flips the shared showing flag and records the
 * height, and listeners are called only when the state changes. Callers must call release when
 * done; it drops the listeners and unregisters the layout callback.
 */
package com.fentaren.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private List<OnKeyboardListener> listeners = new LinkedList<OnKeyboardListener>();
    private View contentView;
    private boolean showing;
    private int keyboardHeight, keyboardThreshold;
    private static final int MAX_KEYBOARD_HEIGHT = 200;

    public interface OnKeyboardListener {
        //键盘打开
        public void onKeyboardShown(int keyboardHeight);

        //键盘关闭
        public void onKeyboardHidden();
    }

    public SoftKeyboardWatcher(Activity activity) {
        this(activity.getWindow().getDecorView().findViewById(android.R.id.content), false);
    }

    public SoftKeyboardWatcher(View contentView) {
        this(contentView, false);
    }

    public SoftKeyboardWatcher(View contentView, boolean isShow) {
        this.contentView = contentView;
        // isShow sets the starting state, so a watcher created while the keyboard is already up
        // reports the next close instead of an open.
        this.showing = isShow;
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The threshold is a third of the screen height, capped at 200 px; e.g. a 1920 px screen
        // gives 200 and a 480 px screen gives 160.
        keyboardThreshold = Math.min((Resources.getSystem().getDisplayMetrics().heightPixels / 3), 200);
    }

    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        // The difference covers every area outside the visible frame, keyboard included. E.g. root
        // 1920 with a frame from 300 to 1400 gives 820, which is above 200, so the keyboard counts
        // as open with height 820. A difference exactly equal to the threshold changes nothing.
        int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);

        if (!showing && heightDiff > keyboardThreshold) {// keyboard opened

            keyboardHeight = heightDiff;
            setShowing(true);
            notifyKeyboardShown();

        } else if (showing && heightDiff < keyboardThreshold) {// keyboard closed

            setShowing(false);
            notifyKeyboardHidden();
        }
    }

    public void setShowing(boolean isShow) {
        this.showing = isShow;
    }

    /**
     * 判断键盘是否弹出
     *
     * @return
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * 获取键盘高度
     *
     * @return
     */
    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void addListener(OnKeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnKeyboardListener listener) {
        listeners.remove(listener);
    }


    //必须的释放回调
    public void release() {

        if (!listeners.isEmpty()) {
            listeners.clear();
        }

        // removeOnGlobalLayoutListener exists only from JELLY_BEAN; older versions need the
        // earlier method name.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    private void notifyKeyboardShown() {
        // Null entries added through addListener are skipped.
        for (OnKeyboardListener listener : listeners) {
            if (listener != null)
                listener.onKeyboardShown(keyboardHeight);
        }
    }

    private void notifyKeyboardHidden() {
        for (OnKeyboardListener listener : listeners) {
            if (listener != null)
                listener.onKeyboardHidden();
        }
    }
}

/*
 * Wraps a screen's layout in a vertical LinearLayout below a new Toolbar and makes that Toolbar
 * the activity's support action bar; the activity then uses getContentView as its content. The
 * one-argument constructor builds nothing, so toolbar and contentView stay null and the title and
 * navigation methods return early. The grid menu is made lazily against the same toolbar, and
 * setTranslucent works on the activity's window whether or not a toolbar exists.
 */
package com.fentaren.common.widget;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Puts a Toolbar (the screen's action bar) above a screen's layout, or, for a screen without a
 * toolbar, only keeps the screen.
 */
public class ToolBarHelper {

    private final AppCompatActivity activity;
    private Toolbar toolbar;
    private LinearLayout contentView;
    private DropGridMenu dropGridMenu;

    public ToolBarHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public ToolBarHelper(AppCompatActivity activity, int layoutResId) {
        this(activity);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(activity);
        TypedValue size = new TypedValue();
        // Resolves the theme's action bar height and converts it to pixels with the display
        // metrics, so the toolbar is as tall as a standard action bar.
        activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.actionBarSize, size, true);
        contentView.addView(toolbar, ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.complexToDimensionPixelSize(size.data, activity.getResources().getDisplayMetrics()));
        // Inflated with contentView as parent but not attached, so the root's layout params are
        // resolved for a LinearLayout; it is then added with height 0 and weight 1 to fill what
        // the toolbar leaves.
        View layout = LayoutInflater.from(activity).inflate(layoutResId, contentView, false);
        contentView.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Must follow the toolbar's creation, so that getSupportActionBar in setNavigation and
        // disableTitle returns the bar wrapping this toolbar.
        activity.setSupportActionBar(toolbar);
    }

    public View getContentView() {
        return contentView;
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * The drop-down grid menu of this screen, below its toolbar; made on first use.
     */
    public DropGridMenu getDropGridMenu() {
        if (dropGridMenu == null) {
            dropGridMenu = new DropGridMenu(activity, toolbar);
        }
        return dropGridMenu;
    }

    public void setTitle(CharSequence title, CharSequence subtitle) {
        if (toolbar == null) return;
        // The title goes through the activity, which the support action bar shows on the toolbar;
        // the subtitle is set on the toolbar directly.
        activity.setTitle(title);
        toolbar.setSubtitle(subtitle);
    }

    public void setNavigation(int icon, boolean hideHomeUp) {
        ActionBar actionBar = toolbar == null ? null : activity.getSupportActionBar();
        if (actionBar == null) return;
        actionBar.setDisplayHomeAsUpEnabled(!hideHomeUp);
        // 0 is no resource, so the toolbar keeps the icon it has.
        if (icon != 0) {
            toolbar.setNavigationIcon(icon);
        }
    }

    /**
     * Hides the toolbar's title, for a screen that puts its own views there.
     */
    public void disableTitle() {
        ActionBar actionBar = toolbar == null ? null : activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Adds a view of the screen's own (a close button, a centred title) to the toolbar, placed by
     * gravity.
     */
    public static void addCustomView(Toolbar toolbar, View view, int gravity) {
        toolbar.addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    /**
     * Lets the screen draw under a transparent status bar.
     */
    public void setTranslucent() {
        // The status bar colour call and these window flags exist only from Lollipop on, so
        // earlier versions are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}

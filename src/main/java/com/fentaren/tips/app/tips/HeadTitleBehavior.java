/*
 * Hides a view tied to the app bar with id abl, and posts an event that tells the home header to
 * show or hide. Both heights are measured lazily on the first layout change and then kept. After
 * that, each change compares the app bar's visible bottom edge with the child's height, and it
 * acts only when the child's visibility actually needs to change.
 */
package com.fentaren.tips.app.tips;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.fentaren.common.event.EventBusUtils;

/**
 * 监听AppBarLayout的位置，发送是否显示首页头部的事件
 */
public class HeadTitleBehavior extends CoordinatorLayout.Behavior<View> {
    private Context context;
    /**
     * Despite the names, toolbarHeight holds the child's height and childHeight holds the app
     * bar's height. Both are captured in onDependentViewChanged.
     */
    private int toolbarHeight = -1,childHeight = -1;

    public HeadTitleBehavior() {
        super();
    }

    public HeadTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isAppBarLayout(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Measured only while the value is still -1. If the child has a height of 0 on the first
        // call, 0 is kept for good, because 0 is not below 0.
        if (this.toolbarHeight < 0) {
            this.toolbarHeight = child.getHeight();
        }
        // Re-measured on every call while the value is 0 or less, so a not-yet-laid-out app bar is
        // retried later.
        if (this.childHeight <= 0) {
            this.childHeight = dependency.getHeight();
        }

        // For example, with an app bar 600 pixels tall and a child 150 pixels tall, a scroll to y
        // = -450 leaves 150 pixels showing (150 <= 150). The child becomes INVISIBLE and true is
        // posted. Above that point, it becomes GONE and false is posted.
        if (this.childHeight + dependency.getY() <= this.toolbarHeight){
            // Checking the current visibility means each event is posted once per transition, not
            // on every scroll frame.
            if (child.getVisibility() != View.INVISIBLE) {
                child.setAlpha(0);
                child.setVisibility(View.INVISIBLE);
                EventBusUtils.postAction("com.tips.action.show.home.header", true);
            }

        }else if (child.getVisibility() != View.GONE) {
            child.setAlpha(0);
            child.setVisibility(View.GONE);
            EventBusUtils.postAction("com.tips.action.show.home.header", false);
        }


        // Returning true reports to CoordinatorLayout that the child was changed.
        return true;
    }

    private boolean isAppBarLayout(View view) {
        // Only the view with id abl drives this behavior.
        return (view != null) && (view.getId() == R.id.abl);
    }
}

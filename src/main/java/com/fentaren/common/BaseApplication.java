/*
 * Sets up the process at launch. It stores itself as the static instance, watches activity
 * lifecycles, starts ARouter and lets any routed PushTaskService react to the launch. It then
 * installs the push click handler and copies the build's debug flag into the Logger. Only create
 * and destroy are counted, so activityCount is the number of activities created and not yet
 * destroyed, not the number visible, and ActivityStack is kept in step with it.
 */
package com.fentaren.common;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.config.BuildConfigHelper;
import com.fentaren.common.log.Logger;
import com.fentaren.common.router.PushTaskService;
import com.fentaren.common.utils.ActivityStack;
import com.fentaren.tips.push.handler.PushClickHandler;
import com.umeng.message.PushAgent;

/**
 * The app's Application: keeps the process-wide instance, the debug switch and a count of the
 * activities alive. ARouter is initialised here, before any screen or BuildConfigHelper use;
 * push clicks go to PushClickHandler.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate runs, so getInstance returns null and getAppResources throws if either
     * is used before the Application is created.
     */
    private static BaseApplication instance;
    private static boolean debugModel;

    private int activityCount;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static boolean isDebugModel() {
        return debugModel;
    }

    /**
     * Changes only the static flag; the Logger keeps the value onCreate gave it.
     */
    public static void setDebugModel(boolean debugModel) {
        BaseApplication.debugModel = debugModel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        ARouter.init(this);
        // The service is looked up by interface, which needs the ARouter init on the line above;
        // the null check covers the case where no implementation is routed.
        PushTaskService pushTaskService = ARouter.getInstance().navigation(PushTaskService.class);
        if (pushTaskService != null) {
            pushTaskService.onAppLaunched(this);
        }
        PushAgent.getInstance(this).setNotificationClickHandler(new PushClickHandler());
        debugModel = BuildConfigHelper.isDebugBuild();
        Logger.getInstance().setDebugEnabled(debugModel);
    }

    public int getActivityCount() {
        return activityCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Incremented on create and decremented on destroy. For example, two activities opened and
        // one finished leave a count of 1, whether or not that activity is in the foreground.
        activityCount++;
        ActivityStack.getInstance().add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount--;
        ActivityStack.getInstance().remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

/*
 * Thin static wrappers around the Umeng MobclickAgent and share APIs, used for scenario setup,
 * activity and page tracking, counted events and value or duration events. Calls with a duration
 * of zero or less are dropped before they reach the agent. initScenario sets the normal scenario
 * type, and the share config registers against the application instance. No state is kept here, so
 * every call goes straight to the SDK.
 */
package com.fentaren.common.analytics;

import android.app.Application;
import android.content.Context;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.log.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng 全局统计分析工具类
 * （1）Umeng使用场景类型设置，方便统计分析APP数据
 * （2）提供带参数自定义事件、带参数时长、页面停留时长等统计
 *
 */

public class UmengAnalytics {

    /**
     * 初始化统计的场景类
     */
    public static void initScenario(Context context) {
        // Passes the application context. When the caller hands in an Activity or other context,
        // it is swapped for getApplicationContext() so the setting is not tied to a short-lived
        // component.
        MobclickAgent.setScenarioType(!(context instanceof Application) ? context.getApplicationContext() : context,
                MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 是否开启调试模式
     */
    @Deprecated
    public static void setDebugEnabled(boolean isOpenLog) {
        MobclickAgent.setDebugMode(isOpenLog);
    }

    /**
     * 跟踪展示在前台activity，
     */
    public static void trackResume(Context context) {
        MobclickAgent.onResume(context);
    }

    /**
     * 跟踪退到后台的activity
     */
    public static void trackPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * 页面起始统计
     *
     * @param pageName  布局页面名称
     */
    public static void trackPageStart(String pageName) {
        // Page time is measured between this call and trackPageEnd, so both should use the same
        // pageName.
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 页面结束统计
     *
     * @param pageName   布局页面名称
     */
    public static void trackPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 统计事件 数量统计
     *
     * @param eventId  String
     */
    public static void trackEvent(final Context context, String eventId) {
        Logger.debug("onEvent", "onEvent: " + eventId);
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 统计事件 带有属性的统计
     *
     * @param eventId String
     * @param map     Map<String, String>
     */
    public static void trackEventWithParams(final Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * 累加值型 自定义事件(key-value) 可以统计平均数，求和等
     * 带有数量属性统计
     */
    public static void trackEventWithValue(Context context, String eventId, String key, String value, int duration) {
        // Only a positive duration is sent. With 0 or less nothing is sent and there is no error,
        // so such events are silently lost.
        if (duration > 0) {
            // Builds a one-entry map from the single key and value, so this sends one attribute
            // with the value.
            Map<String, String> map = new HashMap<>();
            map.put(key, value);
            MobclickAgent.onEventValue(context, eventId, map, duration);
        }
    }

    /**
     * 累加值型 自定义事件(key-value) 可以统计平均数，求和等
     * 带有数量属性统计
     */
    public static void trackEventValueMap(Context context, String eventId, Map<String, String> hashmap, int duration) {
        if (duration > 0) {
            MobclickAgent.onEventValue(context, eventId, hashmap, duration);
        }
    }

    /**
     * 时长统计
     */
    public static void trackEventDuration(final Context context, String eventId, int duration) {
        // Logs before the duration check, so the log also shows events that are then dropped.
        Logger.debug("onEventValue", "onEventValue: eventId " + eventId + "  duration " + duration);
        if (duration > 0) {
            // Sends no attribute map, only the event id and the duration.
            MobclickAgent.onEventValue(context, eventId, null, duration);
        }
    }

    /**
     * Activity之间统计时长调用
     *
     * @param enabled  boolean
     */
    public static void setActivityDurationTrack(boolean enabled) {
        MobclickAgent.openActivityDurationTrack(enabled);
    }

    /**
     * 通知统计进程即将结束
     */
    public static void trackKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    /**
     * 友盟分享配置
     */
    public static void initShareConfig() {
        UMShareConfig config = new UMShareConfig();
        // Turns on the flag that asks for authorization when user info is fetched through the
        // share API.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(BaseApplication.getInstance()).setShareConfig(config);
    }
}

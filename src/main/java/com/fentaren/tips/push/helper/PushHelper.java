/*
 * Wraps the Umeng PushAgent of the application context to enable or disable push, report app
 * starts, and bind or unbind a user alias. enablePush and disablePush record the resulting state
 * in AppConfig2's shared preferences under the key passed as userAlias. They write it only in
 * their success callbacks; a failure reaches CallbackAdapter's empty onFailure and leaves the
 * stored flag unchanged. Alias calls only log their outcome.
 */
package com.fentaren.tips.push.helper;

import android.content.Context;

import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.log.Logger;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 推送相关类
 */
public class PushHelper {

    private static final String TAG = "PushHelper";
    /**
     * Alias type shared by bindAlias and unbindAlias, so an alias is deleted under the same type
     * it was added with.
     */
    private static final String ALIAS_TYPE = "FENTAREN";

    /**
     * 启动推送
     *
     * @param context 上下文环境
     */
    public static void enablePush(final Context context, final String userAlias) {
        PushAgent.getInstance(context.getApplicationContext()).enable(new CallbackAdapter() {
            @Override
            public void onSuccess() {
                //保存启动标志
                AppConfig2.getInstance().getPreferences().edit().putBoolean(userAlias, true).apply();
                Logger.info(TAG, "开启推送成功！");
            }
        });
    }

    /**
     * 停止推送
     *
     * @param context 上下文环境
     */
    public static void disablePush(final Context context, final String userAlias) {
        PushAgent.getInstance(context.getApplicationContext()).disable(new CallbackAdapter() {
            @Override
            public void onSuccess() {
                //保存停止标志
                AppConfig2.getInstance().getPreferences().edit().putBoolean(userAlias, false).apply();
                Logger.info(TAG, "关闭推送成功！");
            }
        });
    }

    /**
     * 推送service的计数
     *
     * @param context 上下文环境
     */
    public static void notifyAppStart(Context context) {
        PushAgent.getInstance(context.getApplicationContext()).onAppStart();
    }

    /**
     * 绑定别名
     *
     * @param context 上下文环境
     * @param alias   别名
     */
    public static void bindAlias(Context context, String alias) {
        // The result arrives later in onMessage; a failure is only logged, with no retry.
        PushAgent.getInstance(context.getApplicationContext()).addAlias(alias, ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                if (isSuccess) {
                    Logger.info(TAG, "设置别名成功！");
                } else {
                    Logger.error(TAG, "设置别名失败！失败原因：" + message);
                }
            }
        });
    }

    /**
     * 解除别名
     *
     * @param context 上下文环境
     * @param alias   别名
     */
    public static void unbindAlias(Context context, String alias) {
        PushAgent.getInstance(context.getApplicationContext()).deleteAlias(alias, ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                if (isSuccess) {
                    Logger.info(TAG, "移除别名成功！");
                } else {
                    Logger.error(TAG, "移除别名失败！失败原因：" + message);
                }
            }
        });
    }

    //推送服务回调的适配器类
    public static class CallbackAdapter implements IUmengCallback {

        @Override
        public void onSuccess() {
        }

        /**
         * Failure code and message are ignored, so a failed enable or disable neither changes the
         * stored flag nor logs anything.
         */
        @Override
        public void onFailure(String s, String s1) {
        }
    }
}

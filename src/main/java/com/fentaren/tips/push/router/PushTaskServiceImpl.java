/*
 * Exposes push functions to other modules through the ARouter service path
 * "/push/service/pushtask". It forwards each bind, unbind, enable, disable and app-start call to
 * PushHelper with the same arguments.
 */
package com.fentaren.tips.push.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.router.PushTaskService;
import com.fentaren.tips.push.helper.PushHelper;

/**
 * 推送服务
 */
@Route(path = "/push/service/pushtask")
public class PushTaskServiceImpl implements PushTaskService {

    @Override
    public void bindAlias(Context context, String userAlias) {
        PushHelper.bindAlias(context, userAlias);
    }

    @Override
    public void unbindAlias(Context context, String userAlias) {
        PushHelper.unbindAlias(context, userAlias);
    }

    @Override
    public void enablePush(Context context, String userAlias) {
        PushHelper.enablePush(context, userAlias);
    }

    @Override
    public void disablePush(Context context, String userAlias) {
        PushHelper.disablePush(context, userAlias);
    }

    @Override
    public void notifyAppStart(Context context) {
        PushHelper.notifyAppStart(context);
    }

    /**
     * Launch and login notifications are accepted here but trigger no work.
     */
    @Override
    public void onAppLaunched(Context context) {
    }

    @Override
    public void onUserLoggedIn(Context context) {
    }
}

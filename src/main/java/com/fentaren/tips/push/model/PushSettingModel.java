/*
 * Builds the form parameters for the two push settings requests and hands them to the PushApi
 * service created by ApiClient. The Observable is returned unchanged for the presenter to
 * subscribe to.
 */
package com.fentaren.tips.push.model;

import android.text.TextUtils;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.push.api.PushApi;
import com.fentaren.tips.push.contract.PushSettingContract;
import com.fentaren.tips.push.entity.ExpertPushSettingEntity;
import com.fentaren.tips.push.entity.PushSettingChangeResult;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 推单设置页面复制MVP的model类
 */
public class PushSettingModel implements PushSettingContract.Model {

    @Override
    public Observable<HttpResult<ExpertPushSettingEntity>> fetchExpertPushSettings(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        // Page size is fixed at 20; for pageNum 3 the request carries pageSize=20 and pageNum=3.
        params.put("pageSize", String.valueOf(20));
        params.put("pageNum", String.valueOf(pageNum));

        return ApiClient.getInstance().create(PushApi.class).getFollowPushList(params);
    }

    @Override
    public Observable<HttpResult<PushSettingChangeResult>> changePushSetting(int pushType, int remberType, String userId) {
        HashMap<String, String> params = new HashMap<>();

        // The contract's pushType is sent as "type" and remberType as "pushtype". With an empty or
        // null userId, the userid key is left out entirely.
        params.put("type", String.valueOf(pushType));
        params.put("pushtype", String.valueOf(remberType));
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }

        return ApiClient.getInstance().create(PushApi.class).changePushType(params);
    }

}

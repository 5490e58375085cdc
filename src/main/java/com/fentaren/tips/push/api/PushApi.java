/*
 * Declares the two Retrofit push endpoints: a GET for the list of followed experts' push settings
 * and a POST that changes a push type. Both take their parameters as a map and return RxJava
 * Observables of HttpResult.
 */
package com.fentaren.tips.push.api;

import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.push.entity.ExpertPushSettingEntity;
import com.fentaren.tips.push.entity.PushSettingChangeResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PushApi {

    //专家推送列表
    @GET("/custom/customPushFollowList.do")
    Observable<HttpResult<ExpertPushSettingEntity>> getFollowPushList(@QueryMap Map<String, String> data);

    //修改推送
    @POST("/custom/modifyPushType.do")
    Observable<HttpResult<PushSettingChangeResult>> changePushType(@QueryMap Map<String, String> data);
}

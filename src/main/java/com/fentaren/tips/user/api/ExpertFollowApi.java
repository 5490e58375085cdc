/*
 * Retrofit declarations for following experts, with sports calls under /custom and digital calls
 * under /digital. Each returns an RxJava Observable of HttpResult, and the list calls take query
 * maps built by the caller.
 */
package com.fentaren.tips.user.api;

import com.fentaren.common.entity.CommonSportsExpertList;
import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.user.entity.DigitalFollowedExpert;
import com.fentaren.tips.user.entity.DigitalRecommendList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * followExpertsBatch is a POST, yet it sends its ids in the URL. Retrofit adds one userids query
 * parameter per array element, so {"3","7"} gives userids=3&userids=7.
 */
public interface ExpertFollowApi {

    /**
     * 获取体育推荐专家列表
     */
    @GET("/custom/recommendexpert.do")
    Observable<HttpResult<CommonSportsExpertList>> getRecommendExperts(@QueryMap Map<String, String> params);

    /**
     * 获取体育已关注的专家列表
     */
    @GET("/custom/followexpertlist.do")
    Observable<HttpResult<CommonSportsExpertList>> getFollowedExperts(@QueryMap Map<String, String> params);

    /**
     * 批量关注体育专家
     */
    @POST("/custom/followExpertBatch.do")
    Observable<HttpResult<String>> followExpertsBatch(@Query("userids") String[] ids);

    /**
     * 体育关注专家的推荐方案列表
     */
    @GET("/custom/followexpertproj.do")
    Observable<HttpResult<RecommendList>> getFollowedProjects(@QueryMap Map<String, String> params);

    /**
     * 已关注的数字专家列表
     */
    @GET("/digital/followexpertlist.do")
    Observable<HttpResult<DigitalFollowedExpert>> getDigitalFollowedExperts(@QueryMap Map<String, String> params);

    /**
     * 已关注数字专家的推荐方案列表
     */
    @GET("/digital/followexpertprojList.do")
    Observable<HttpResult<DigitalRecommendList>> getDigitalRecommendProjects(@QueryMap Map<String, String> params);
}

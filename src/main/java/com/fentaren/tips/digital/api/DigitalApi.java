/*
 * Declares the Retrofit endpoints for the digital section's plans, experts and orders. Each of the
 * six methods takes its parameters as a query map and returns an Observable of an HttpResult
 * wrapper, with the two plan lists paged in a PageRecord.
 */
package com.fentaren.tips.digital.api;

import com.fentaren.common.entity.DigitalExpertInfo;
import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.digital.entity.DigitalRecommendDetail;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Both POST methods also send their map as URL query parameters rather than as a request body, and
 * they return HttpResult<Object>, which leaves the response data untyped.
 */
public interface DigitalApi {

    /** 获取计划方案列表 */
    @GET("/digital/digitalProjList.do")
    Observable<HttpResult<PageRecord<List<DigitalExpertPlan>>>> fetchProjectList(@QueryMap Map<String, String> queryMap);

    /** 获取专家基本信息 */
    @GET("/digital/digitalExpertInfo.do")
    Observable<HttpResult<DigitalExpertInfo>> fetchExpertInfo(@QueryMap Map<String, String> queryMap);

    /** 获取专家计划方案列表 */
    @GET("/digital/digitalExpertProj.do")
    Observable<HttpResult<PageRecord<List<DigitalExpertPlan>>>> fetchExpertProjects(@QueryMap Map<String, String> queryMap);

    /** 获取计划推荐明细 */
    @GET("/digital/expertProjInfo.do")
    Observable<HttpResult<DigitalRecommendDetail>> fetchProjectDetail(@QueryMap Map<String, String> queryMap);

    /** 创建订单 */
    @POST("/digital/digitalProjOrder.do")
    Observable<HttpResult<Object>> createOrder(@QueryMap Map<String, String> queryMap);

    /** 购买计划方案 */
    @POST("/digital/buyDigitalProj.do")
    Observable<HttpResult<Object>> buyProject(@QueryMap Map<String, String> queryMap);

}

/*
 * Retrofit GET endpoints for a user's expert purchases and subscriptions; every call takes a query
 * map built by the caller.
 */
package com.fentaren.tips.user.api;

import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.user.entity.SubscribeExpert;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ExpertOrderApi {

    /**
     * Both order lists come paged, with PageRecord wrapping a list of sports or digital plans.
     */
    @GET("/custom/orderlist.do")
    Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> getSportsExpertOrders(@QueryMap Map<String, String> params);

    @GET("/digital/findorderlist.do")
    Observable<HttpResult<PageRecord<List<DigitalExpertPlan>>>> getDigitalExpertOrders(@QueryMap Map<String, String> params);

    /**
     * Subscribed experts come as one SubscribeExpert, not as a PageRecord.
     */
    @GET("/custom/ssbOrderList.do")
    Observable<HttpResult<SubscribeExpert>> getSubscribedExperts(@QueryMap Map<String, String> params);
}

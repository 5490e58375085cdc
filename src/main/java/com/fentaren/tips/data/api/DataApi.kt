/*
 * Declares Retrofit endpoints that return RxJava Observables: a fixed POST for the league list
 * wrapped in HttpResult, and three GETs whose full address comes from the URL passed in, so
 * per-league URLs can be fetched directly.
 */
package com.fentaren.tips.data.api

import com.fentaren.common.entity.DataListGroup
import com.fentaren.common.http.HttpResult
import com.fentaren.tips.data.entity.DataDetailIntegralEntity
import com.fentaren.tips.data.entity.DataDetailMatchEntity
import com.fentaren.tips.data.entity.DataDetailShooterEntity

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The three detail calls carry a Domain-Name header and return the entity directly, without the
 * HttpResult wrapper.
 */
interface DataApi {
    /**
     * 获取所有的联赛信息
     */
    @POST("/custom/zlkLeagues.do")
    fun getLeagues(): Observable<HttpResult<List<DataListGroup>>>

    /**
     * 比赛页面
     */
    @Headers("Domain-Name: domain-dynamic-file")
    @GET
    fun getMatchDetail(@Url matchUrl: String): Observable<DataDetailMatchEntity>

    /**
     * 积分页面
     */
    @Headers("Domain-Name: domain-dynamic-file")
    @GET
    fun getIntegralDetail(@Url integralUrl: String): Observable<List<DataDetailIntegralEntity>>

    /**
     * 射手页面
     */
    @Headers("Domain-Name: domain-dynamic-file")
    @GET
    fun getShooterDetail(@Url shooterUrl: String): Observable<List<DataDetailShooterEntity>>
}

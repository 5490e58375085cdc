package com.fentaren.tips.data.api

import com.fentaren.common.entity.DataListGroup
import com.fentaren.common.http.HttpResult
import com.fentaren.tips.data.entity.DataDetailIntegralEntity
import com.fentaren.tips.data.entity.DataDetailMatchEntity
import com.fentaren.tips.data.entity.DataDetailShooterEntity

import io.reactivex.z

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The three detail calls take the whole path as a parameter and send a "Domain-Name" header.
 * getLeagues posts to a fixed path with no body.
 */
interface DataApi {
    /**
     * 获取所有的联赛信息
     */
    @POST("/custom/zlkLeagues.do")
    fun getLeagues(): z<HttpResult<List<DataListGroup>>>

    /**
     * 比赛页面
     */
    @Headers("Domain-Name: domain-dynamic-file")
    @GET("{matchUrl}")
    fun getMatchDetail(@Path("matchUrl") matchUrl: String): z<DataDetailMatchEntity>

    /**
     * 积分页面
     */
    @Headers("Domain-Name: domain-dynamic-file")
    @GET("{integralUrl}")
    fun getIntegralDetail(@Path("integralUrl") integralUrl: String): z<List<DataDetailIntegralEntity>>

    /**
     * 射手页面
     */
    @Headers("Domain-Name: domain-dynamic-file")
    @GET("{shooterUrl}")
    fun getShooterDetail(@Path("shooterUrl") shooterUrl: String): z<List<DataDetailShooterEntity>>
}

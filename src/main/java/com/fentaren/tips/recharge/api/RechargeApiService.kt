/*
 * Declares the recharge module's Retrofit endpoints: coupons, tipping, balance and capital detail,
 * recharge amounts, adding money, bank cards and payment order state. Each call returns an RxJava
 * Observable of HttpResult that wraps the response body. Paths begin with a slash, so Retrofit
 * resolves them from the host root of the base URL and drops any path that the base URL carries.
 * Single values go as @Query parameters. Endpoints with several parameters take a @QueryMap of
 * strings, so callers must format numbers themselves. Callers get an instance through getService.
 */
package com.fentaren.tips.recharge.api

import com.fentaren.common.entity.AddMoneyResult
import com.fentaren.common.entity.PayWayResult
import com.fentaren.common.http.ApiClient
import com.fentaren.common.http.HttpResult
import com.fentaren.tips.recharge.entity.CanBindCardResult
import com.fentaren.tips.recharge.entity.CouponEntity
import com.fentaren.tips.recharge.entity.HasBindBankCardResult
import com.fentaren.tips.recharge.entity.MyCoinIncomeAndExpensesListResult
import com.fentaren.tips.recharge.entity.PayItem
import com.fentaren.tips.recharge.entity.RechgeResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RechargeApiService {
    @GET("/custom/rechargelist.do")
    fun getRechargeList(): Observable<HttpResult<PayWayResult>>

    @GET("/custom/couponList.do")
    fun getCouponList(@Query("type") type: Int): Observable<HttpResult<List<CouponEntity>>>

    @POST("/custom/exchangeCoupons.do")
    fun exchangeCoupon(@Query("exchangeCode") exchangeCode: String?): Observable<HttpResult<Any>>

    @POST("/digital/rewardDigitalProj.do")
    fun rewardDigitalProject(@Query("projid") projId:String, @Query("money") money:Double): Observable<HttpResult<Any>>

    @POST("/custom/rewardProj.do")
    fun rewardProject(@Query("projid") projId:String, @Query("money") money:Double,
                      @Query ("userid") userId:String): Observable<HttpResult<Any>>
    @GET("/custom/customCapitalDetail.do")
    fun getCapitalDetail(@QueryMap params: Map<String, String>): Observable<HttpResult<MyCoinIncomeAndExpensesListResult>>

    @GET("/custom/rechargeMoneyConfig.do")
    fun getRechargeMoneyConfig(): Observable<HttpResult<List<PayItem>>>

    @POST("/custom/addmoney.do")
    fun addMoney(@QueryMap params: Map<String, String>): Observable<HttpResult<AddMoneyResult>>

    @GET("/custom/bankcardlist_pay.do")
    fun getPayBankCardList(): Observable<HttpResult<CanBindCardResult>>

    @POST("/custom/bankcardlist.do")
    fun getBankCardList(@QueryMap params: Map<String, String>): Observable<HttpResult<HasBindBankCardResult>>

    /**
     * The balance arrives as a map of string keys to Double values, and the caller picks the entry
     * it needs.
     */
    @GET("/custom/getCustomBalance.do")
    fun getCustomBalance(): Observable<HttpResult<Map<String, Double>>>

    @GET("/custom/payorderstate.do")
    fun getPayOrderState(@QueryMap params: Map<String, String>): Observable<HttpResult<RechgeResult>>

    @POST("/custom/agreePayment.do")
    fun agreePayment(@QueryMap params: Map<String, String>): Observable<HttpResult<Any>>

    @GET("/custom/couponBuyList.do")
    fun getCouponBuyList(@QueryMap params: Map<String, String>): Observable<HttpResult<List<CouponEntity>>>



    companion object {
        // Builds the service through ApiClient.getInstance(), so it uses that client's base URL
        // and settings.
        fun getService(): RechargeApiService {
            return ApiClient.getInstance().create(RechargeApiService::class.java)
        }
    }
}

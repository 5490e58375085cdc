package com.fentaren.tips.match.api;

import com.fentaren.common.entity.AddMoneyResult;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.PayWayResult;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.entity.ExpertInfo;
import com.fentaren.tips.match.entity.ExpertPlan;
import com.fentaren.tips.match.entity.MatchMasterResult;
import com.fentaren.tips.match.entity.RecommendDetail;
import com.fentaren.tips.match.entity.SubscribeInfo;
import com.fentaren.tips.match.entity.SubscribeOrder;
import com.fentaren.tips.match.entity.SubscribeResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * description：比赛 api
 */
public interface MatchApi {

    /**
     * 获取比赛精选大师
     *
     * @param params 请求参数
     */
    @GET("/custom/compMaster.do")
    Observable<HttpResult<List<MatchMasterResult>>> queryMatchMasters(@QueryMap Map<String, String> params);

    /**
     * 方案列表
     *
     * @param params 请求参数
     */
    @GET("/custom/projlist.do")
    Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> listProjects(@QueryMap Map<String, String> params);

    /**
     * 分类方案列表
     *
     * @param params 请求参数
     */
    @GET("/custom/projTypeList.do")
    Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> listProjectTypes(@QueryMap Map<String, String> params);

    /**
     * 获取专家信息
     *
     * @param params 请求参数
     */
    @GET("/custom/expertInfoNew.do")
    Observable<HttpResult<ExpertInfo>> getExpertInfo(@QueryMap Map<String, String> params);

    /**
     * 获取专家方案
     *
     * @param params 请求参数
     */
    @GET("/custom/expertProj.do")
    Observable<HttpResult<ExpertPlan>> getExpertPlan(@QueryMap Map<String, String> params);

    /**
     * 获取订阅信息
     *
     * @param params 请求参数
     */
    @GET("/custom/getSubscriptionInfo.do")
    Observable<HttpResult<SubscribeInfo>> getSubscriptionInfo(@QueryMap Map<String, String> params);

    /**
     * 创建订阅订单
     *
     * @param params 请求参数
     */
    @POST("/custom/createCustomSsbOrder.do")
    Observable<HttpResult<SubscribeOrder>> createSubscribeOrder(@QueryMap Map<String, String> params);

    /**
     * 充值列表-支付列表
     *
     * @param params 请求参数
     */
    @GET("/custom/rechargelist.do")
    Observable<HttpResult<PayWayResult>> getRechargeList(@QueryMap Map<String, String> params);

    /**
     * 购买订阅项目
     *
     * @param params 请求参数
     */
    @POST("/custom/buySsbOrder.do")
    Observable<HttpResult<SubscribeResult>> buySubscription(@QueryMap Map<String, String> params);

    /**
     * 加款
     *
     * @param params 请求参数
     */
    @POST("/custom/addmoney.do")
    Observable<HttpResult<AddMoneyResult>> addMoney(@QueryMap Map<String, String> params);

    /**
     * 获取推荐详情
     *
     * @param params 请求参数
     */
    @POST("/custom/projinfolook.do")
    Observable<HttpResult<RecommendDetail>> getRecommendDetail(@QueryMap Map<String, String> params);

    /**
     * 购买方案确认
     *
     * @param params 请求参数
     */
    @POST("/custom/projbuystepone.do")
    Observable<HttpResult<String>> buyPlanStepOne(@QueryMap Map<String, String> params);

    /**
     * 购买方案
     *
     * @param params 请求参数
     */
    @POST("/custom/projbuy.do")
    Observable<HttpResult<Object>> buyPlan(@QueryMap Map<String, String> params);
}

package com.fentaren.tips.match.api;

import com.fentaren.common.entity.AddMoneyResult;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.PayWayResult;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.match.entity.ExpertInfo;
import com.fentaren.tips.match.entity.ExpertPlan;
import com.fentaren.tips.match.entity.MatchMasterResult;
import com.fentaren.tips.match.entity.RecommendDetail;
import com.fentaren.tips.match.entity.SubscribeInfo;
import com.fentaren.tips.match.entity.SubscribeOrder;
import com.fentaren.tips.match.entity.SubscribeResult;

import io.reactivex.z;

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
    z<HttpResult<List<MatchMasterResult>>> queryMatchMasters(@QueryMap Map<String, String> params);

    /**
     * 方案列表
     *
     * @param params 请求参数
     */
    @GET("/custom/projlist.do")
    z<HttpResult<PageRecord<List<SportsExpertPlan>>>> listProjects(@QueryMap Map<String, String> params);

    /**
     * 分类方案列表
     *
     * @param params 请求参数
     */
    @GET("/custom/projTypeList.do")
    z<HttpResult<PageRecord<List<SportsExpertPlan>>>> listProjectTypes(@QueryMap Map<String, String> params);

    /**
     * 获取专家信息
     *
     * @param params 请求参数
     */
    @GET("/custom/expertInfoNew.do")
    z<HttpResult<ExpertInfo>> getExpertInfo(@QueryMap Map<String, String> params);

    /**
     * 获取专家方案
     *
     * @param params 请求参数
     */
    @GET("/custom/expertProj.do")
    z<HttpResult<ExpertPlan>> getExpertPlan(@QueryMap Map<String, String> params);

    /**
     * 获取订阅信息
     *
     * @param params 请求参数
     */
    @GET("/custom/getSubscriptionInfo.do")
    z<HttpResult<SubscribeInfo>> getSubscriptionInfo(@QueryMap Map<String, String> params);

    /**
     * 创建订阅订单
     *
     * @param params 请求参数
     */
    @POST("/custom/createCustomSsbOrder.do")
    z<HttpResult<SubscribeOrder>> createSubscribeOrder(@QueryMap Map<String, String> params);

    /**
     * 充值列表-支付列表
     *
     * @param params 请求参数
     */
    @GET("/custom/rechargelist.do")
    z<HttpResult<PayWayResult>> getRechargeList(@QueryMap Map<String, String> params);

    /**
     * 购买订阅项目
     *
     * @param params 请求参数
     */
    @POST("/custom/buySsbOrder.do")
    z<HttpResult<SubscribeResult>> buySubscription(@QueryMap Map<String, String> params);

    /**
     * 加款
     *
     * @param params 请求参数
     */
    @POST("/custom/addmoney.do")
    z<HttpResult<AddMoneyResult>> addMoney(@QueryMap Map<String, String> params);

    /**
     * 获取推荐详情
     *
     * @param params 请求参数
     */
    @POST("/custom/projinfolook.do")
    z<HttpResult<RecommendDetail>> getRecommendDetail(@QueryMap Map<String, String> params);

    /**
     * 购买方案确认
     *
     * @param params 请求参数
     */
    @POST("/custom/projbuystepone.do")
    z<HttpResult<String>> buyPlanStepOne(@QueryMap Map<String, String> params);

    /**
     * 购买方案
     *
     * @param params 请求参数
     */
    @POST("/custom/projbuy.do")
    z<HttpResult<Object>> buyPlan(@QueryMap Map<String, String> params);
}

/*
 * Builds the requests for a recommendation's detail and purchase, and every call keys the plan by
 * projid. requestRecommendStatus adds a coupon through MapUtil.putOptional and calls
 * buyPlanStepOne. requestBuyRecommend sends the plan with an order id to buyPlan. Each method
 * returns the MatchApi Observable for the caller to subscribe to.
 */
package com.fentaren.tips.match.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.utils.MapUtil;
import com.fentaren.tips.match.api.MatchApi;
import com.fentaren.tips.match.contract.RecommendDetailContract;
import com.fentaren.tips.match.entity.RecommendDetail;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RecommendDetailModel implements RecommendDetailContract.Model {

  /**
   * 根据方案ID获取详情
   *
   * @param projectId 方案id
   */
  @Override
  public Observable<HttpResult<RecommendDetail>> requestRecommendDetail(
      String projectId) {
    Map<String, String> map = new HashMap<>();
    map.put("projid", projectId);
    return ApiClient
        .getInstance()
        .create(MatchApi.class)
        .getRecommendDetail(map);
  }

  /**
   * 根据方案ID和代金券ID请求方案状态
   *
   * @param projectId 方案id
   * @param couponId 代金券id
   */
  @Override
  public Observable<HttpResult<String>> requestRecommendStatus(String projectId,
      String couponId) {
    Map<String, String> map = new HashMap<>();
    map.put("projid", projectId);
    // Unlike projid, the coupon goes through MapUtil.putOptional rather than put, so that helper
    // decides whether the couponId key is added.
    MapUtil.putOptional(map, "couponId", couponId);
    return ApiClient
        .getInstance()
        .create(MatchApi.class)
        .buyPlanStepOne(map);
  }

  /**
   * 购买推荐
   *
   * @param projectId 推荐方案ID
   * @param orderId 订单ID
   */
  @Override
  public Observable<HttpResult<Object>> requestBuyRecommend(String projectId, String orderId) {
    Map<String, String> map = new HashMap<>();
    map.put("projid", projectId);
    // The order id is put unconditionally, so a null orderId is stored in the HashMap as a null
    // value rather than skipped.
    map.put("orderid", orderId);
    return ApiClient
        .getInstance()
        .create(MatchApi.class)
        .buyPlan(map);
  }
}

/*
 * Builds request parameters for the expert screens and passes them to the MatchApi service created
 * by the shared ApiClient. Each method puts its arguments into a string map under the server's
 * field names and returns the service's Observable to the caller. The requests cover the expert
 * profile, the expert's paged plans, subscription info, order creation and subscription purchase.
 * The last two share the userid and ssbid keys.
 */
package com.fentaren.tips.match.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.match.api.MatchApi;
import com.fentaren.tips.match.contract.ExpertContract;
import com.fentaren.common.entity.ExpertInfo;
import com.fentaren.tips.match.entity.ExpertPlan;
import com.fentaren.tips.match.entity.SubscribeInfo;
import com.fentaren.tips.match.entity.SubscribeOrder;
import com.fentaren.tips.match.entity.SubscribeResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ExpertModel implements ExpertContract.Model {

  @Override
  public Observable<HttpResult<ExpertInfo>> requestExpertInfo(String userId) {
    Map<String, String> map = new HashMap<>();
    map.put("userid", userId);
    return ApiClient
        .getInstance()
        .create(MatchApi.class)
        .getExpertInfo(map);
  }

  @Override
  public Observable<HttpResult<ExpertPlan>> requestExpertPlan(String userId, String state, int pageSize,
      int pageNum) {
    Map<String, String> map = new HashMap<>();
    map.put("userid", userId);
    map.put("state", state);
    // The paging numbers are sent as decimal strings because the map holds only strings. For
    // example, pageSize 20 and pageNum 2 become "20" and "2".
    map.put("pageSize", String.valueOf(pageSize));
    map.put("pageNum", String.valueOf(pageNum));
    return ApiClient
        .getInstance()
        .create(MatchApi.class)
        .getExpertPlan(map);
  }

  @Override
  public Observable<HttpResult<SubscribeInfo>> requestSubscribeInfo(String userId) {
    Map<String, String> map = new HashMap<>();
    map.put("userid", userId);
    return ApiClient
        .getInstance()
        .create(MatchApi.class)
        .getSubscriptionInfo(map);
  }

  @Override
  public Observable<HttpResult<SubscribeOrder>> requestOrder(String userId, String ssbId, String type) {
    Map<String, String> map = new HashMap<>();
    map.put("userid", userId);
    map.put("ssbid", ssbId);
    map.put("type", type);
    return ApiClient
        .getInstance()
        .create(MatchApi.class)
        .createSubscribeOrder(map);
  }

  @Override
  public Observable<HttpResult<SubscribeResult>> requestSubscribeBuy(String userId, String ssbId,
      String ssbOrderId) {
    Map<String, String> map = new HashMap<>();
    map.put("userid", userId);
    map.put("ssbid", ssbId);
    // The keys are case-sensitive and differ between calls: ssbid identifies the subscription, and
    // ssbOrderid carries the order id passed in.
    map.put("ssbOrderid", ssbOrderId);
    return ApiClient
        .getInstance()
        .create(MatchApi.class)
        .buySubscription(map);
  }
}

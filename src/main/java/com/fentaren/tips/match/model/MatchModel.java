/*
 * Requests paged plan lists for one game from the same MatchApi.listProjectTypes endpoint. The two
 * methods differ only in the free flag they send, 0 or 1, so the caller selects the list by
 * choosing the method. The page size and page number are passed through as strings.
 */
package com.fentaren.tips.match.model;

import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.match.api.MatchApi;
import com.fentaren.tips.match.contract.MatchContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchModel implements MatchContract.Model {

  /**
   * 请求 free=0 的方案列表
   */
  @Override
  public Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> requestMatch(String gameId, int pageSize,
      int pageNum) {
    Map<String, String> map = new HashMap<>(4);
    map.put("gameid", gameId);
    map.put("free", "0");
    map.put("pageSize", String.valueOf(pageSize));
    map.put("pageNum", String.valueOf(pageNum));
    return ApiClient
        .getInstance()
        .create(MatchApi.class)
        .listProjectTypes(map);
  }

  /**
   * 请求 free=1 的方案列表
   */
  @Override
  public Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> requestMatchList(String gameId,
      int pageSize, int pageNum) {
    HashMap<String, String> params = new HashMap<>(3);
    params.put("gameid", gameId);
    params.put("free", "1");
    // For example, pageSize 20 and pageNum 2 send gameid, free=1, pageSize=20 and pageNum=2
    // together in one map.
    params.put("pageSize", String.valueOf(pageSize));
    params.put("pageNum", String.valueOf(pageNum));
    return ApiClient
        .getInstance()
        .create(MatchApi.class)
        .listProjectTypes(params);
  }
}

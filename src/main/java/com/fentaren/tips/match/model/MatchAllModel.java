/*
 * Requests one page of plans for the all-matches list from MatchApi.listProjects, sending only the
 * page size and page number as strings.
 */
package com.fentaren.tips.match.model;

import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.match.api.MatchApi;
import com.fentaren.tips.match.contract.MatchAllContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class MatchAllModel implements MatchAllContract.Model {

  @Override public Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> requestMatchAll(int isFree,
      int pageNum) {
    // The page size is fixed at 20, so callers choose only the page. For example, pageNum 3 sends
    // pageSize=20 and pageNum=3.
    int pageSize = 20;
    HashMap<String, String> params = new HashMap<>();
    params.put("pageSize", String.valueOf(pageSize));
    params.put("pageNum", String.valueOf(pageNum));
    return ApiClient.getInstance().create(MatchApi.class).listProjects(params);
  }
}

/*
 * Queries the masters list for a game, sending both the numeric game type and the game id string
 * to MatchApi.queryMatchMasters.
 */
package com.fentaren.tips.match.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.match.api.MatchApi;
import com.fentaren.tips.match.contract.MatchMasterContract;
import com.fentaren.tips.match.entity.MatchMasterResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchMasterModel implements MatchMasterContract.Model {

  @Override
  public Observable<HttpResult<List<MatchMasterResult>>> requestMatchMaster(int gameidInt,
      String gameidString) {
    Map<String, String> params = new HashMap<>();
    // The int goes under the type key and the string under gameid, so both forms of the id reach
    // the server in one request.
    params.put("type", String.valueOf(gameidInt));
    params.put("gameid", gameidString);
    return ApiClient.getInstance().create(MatchApi.class).queryMatchMasters(params);
  }
}

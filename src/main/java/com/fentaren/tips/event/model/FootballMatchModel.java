/*
 * Supplies the requests behind a football match detail screen. Each method gets an OddsApi from
 * the ApiClient singleton and returns the endpoint's Observable for one game id. Most return a raw
 * ResponseBody for the caller to parse. One returns the full retrofit Response, and two return
 * parsed types: BifaData and an HttpResult of history detail. No error mapping is applied here, so
 * failures reach subscribers unchanged.
 */
package com.fentaren.tips.event.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.event.api.OddsApi;
import com.fentaren.tips.event.contract.FootballMatchContract;
import com.fentaren.tips.event.entity.BifaData;
import com.fentaren.tips.event.entity.MatchHistoryDetialData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class FootballMatchModel implements FootballMatchContract.Model {
    @Override
    public Observable<ResponseBody> requestMatchInfo(String gameId) {
        // This class keeps no fields, so every call asks ApiClient for an OddsApi and nothing is
        // held between requests.
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchStaticResource(gameId);
    }

    @Override
    public Observable<ResponseBody> requestStats(String gameId) {
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchStaticResourceRaw(gameId);
    }

    @Override
    public Observable<ResponseBody> requestLineup(String gameId) {
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchStaticMeta(gameId);
    }

    @Override
    public Observable<ResponseBody> requestHistory(String gameId) {
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchStaticScript(gameId);
    }

    @Override
    public Observable<ResponseBody> requestIntel(String gameId) {
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchStaticStyle(gameId);
    }

    @Override
    public Observable<ResponseBody> requestOdds(String gameId) {
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchStaticData(gameId);
    }

    @Override
    public Observable<Response<ResponseBody>> requestMatchEvents(String gameId) {
        // Returns the Response rather than the bare body, so the caller can check the HTTP status
        // before reading the body.
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchStaticXmlList(gameId);
    }

    @Override
    public Observable<BifaData> requestBifaData(String gameId, String cid) {
        // cid is forwarded unchanged as the second endpoint argument, after the game id.
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchBifaOdds(gameId, cid);
    }

    @Override
    public Observable<HttpResult<MatchHistoryDetialData>> requestHistoryDetail(String gameId) {
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchMatchDetail(gameId);
    }
}

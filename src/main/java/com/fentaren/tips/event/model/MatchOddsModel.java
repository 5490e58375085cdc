/*
 * Requests odds data for one market and returns the full retrofit Response, so callers can inspect
 * the status before reading the body.
 */
package com.fentaren.tips.event.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.tips.event.api.OddsApi;
import com.fentaren.tips.event.contract.MatchOddsContract;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Described:赔率model实现类
 */
public class MatchOddsModel implements MatchOddsContract.Model {

    @Override
    public Observable<Response<ResponseBody>> requestOdds(String marketId, String cid, String cType) {
        // marketId, cid and cType are forwarded in that order; requestOddsHistory passes the same
        // three arguments to a different endpoint.
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchOuDetailXml(marketId,cid,cType);
    }

    @Override
    public Observable<Response<ResponseBody>> requestOddsHistory(String marketId, String cid, String cType) {
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchOddsXml(marketId,cid,cType);
    }
}

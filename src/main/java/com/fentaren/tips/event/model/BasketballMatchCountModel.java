/*
 * Builds the network requests for a basketball match detail screen. Each method gets an OddsApi
 * from the shared ApiClient singleton and returns that endpoint's Observable for one game id. The
 * three ResponseBody requests route failures through ErrorMapper. The play-by-play request returns
 * the raw retrofit Response and picks its endpoint from a mode constant.
 */
package com.fentaren.tips.event.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.rxjava.mapper.ErrorMapper;
import com.fentaren.tips.event.api.OddsApi;
import com.fentaren.tips.event.contract.BasketballMatchContract;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 篮球详情比分数据
 */
public class BasketballMatchCountModel implements BasketballMatchContract.Model {
    /**
     * Mode values accepted by requestPbpData; 0, 1 and 2 each select a different endpoint.
     */
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;

    @Override
    public Observable<ResponseBody> requestMatchInfo(String gameId) {
        // onErrorResumeNext hands any error to ErrorMapper, so subscribers get whatever source
        // that mapper returns instead of the raw failure.
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchScoreCount(gameId)
                .onErrorResumeNext(new ErrorMapper<ResponseBody>());
    }

    @Override
    public Observable<ResponseBody> requestTeamStats(String gameId) {
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchScorePk(gameId)
                .onErrorResumeNext(new ErrorMapper<ResponseBody>());
    }

    @Override
    public Observable<ResponseBody> requestPlayerStats(String gameId) {
        return ApiClient.getInstance().create(OddsApi.class)
                .fetchZjData(gameId)
                .onErrorResumeNext(new ErrorMapper<ResponseBody>());
    }

    @Override
    public Observable<Response<ResponseBody>> requestPbpData(int mode, String gameId) {
        // Unlike the three methods above, no ErrorMapper is applied here, so errors reach the
        // caller unchanged.
        OddsApi oddsApi = ApiClient.getInstance().create(OddsApi.class);
        if (mode == MODE_FIRST) {
            return oddsApi.fetchYaXml(gameId);
        } else if (mode == MODE_SECOND) {
            return oddsApi.fetchDxXml(gameId);
        } else if (mode == MODE_THIRD) {
            return oddsApi.fetchOuXml(gameId);
        }else{
            // Any other mode, such as 5, gives Observable.empty(), which completes without
            // emitting and calls no endpoint on oddsApi.
            return Observable.empty();
        }

    }

}

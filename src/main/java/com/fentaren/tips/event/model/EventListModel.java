/*
 * Builds query maps for the event-list screens and hands each one to a different EventApi
 * endpoint, returning its Observable of HttpResult. Map values must be strings, so numeric
 * arguments are converted first. The paged methods send pageSize and pageNum, and the caller
 * chooses the method that matches the list being shown.
 */
package com.fentaren.tips.event.model;

import com.fentaren.common.entity.EventData;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.event.api.EventApi;
import com.fentaren.tips.event.contract.EventListContract;
import com.fentaren.tips.event.entity.MatchScore;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class EventListModel implements EventListContract.Model {

    @Override
    public Observable<HttpResult<EventData>> requestFilteredEvents(String leagueId, int betType, int pageSize, int pageNum
            , int eventType) {
        // A fresh map is built on every call, so requests share no state; leagueId goes under lid,
        // and eventType is stringified by concatenation, e.g. 2 becomes "2".
        HashMap<String, String> options = new HashMap<>();
        options.put("pageSize",String.valueOf(pageSize));
        options.put("pageNum",String.valueOf(pageNum));
        options.put("type",String.valueOf(betType));
        options.put("lid",leagueId);
        options.put("gameType",eventType+"");
        return ApiClient.getInstance().create(EventApi.class)
                .fetchJczqMatches(options);
    }

    @Override
    public Observable<HttpResult<EventData>> requestEventsForLeague(int betType, int pageSize, int pageNum) {
        // Sends only paging and the bet type; no league key is added here.
        HashMap<String, String> options = new HashMap<>();
        options.put("pageSize",String.valueOf(pageSize));
        options.put("pageNum",String.valueOf(pageNum));
        options.put("type",String.valueOf(betType));
        return ApiClient.getInstance().create(EventApi.class)
                .fetchBasketMatches(options);
    }

    @Override
    public Observable<HttpResult<EventData>> requestEvents(int pageSize, int pageIndex) {
        HashMap<String, String> options = new HashMap<>();
        options.put("pageSize",String.valueOf(pageSize));
        options.put("pageNum",String.valueOf(pageIndex));
        // The type is fixed at 3 instead of coming from the caller, so every call sends type=3.
        options.put("type",String.valueOf(3));
        return ApiClient.getInstance().create(EventApi.class)
                .fetchBasketFollows(options);
    }

    @Override
    public Observable<HttpResult<EventData>> requestEventsForDate(String leagueId, int pageSize, int pageNum) {
        HashMap<String, String> options = new HashMap<>();
        options.put("pageSize",String.valueOf(pageSize));
        options.put("pageNum",String.valueOf(pageNum));
        // Same fixed type 3 as requestEvents, plus the league id under lid, sent to
        // fetchJczqFollows.
        options.put("type",String.valueOf(3));
        options.put("lid",leagueId);
        return ApiClient.getInstance().create(EventApi.class)
                .fetchJczqFollows(options);
    }

    @Override
    public Observable<HttpResult<List<MatchScore>>> requestMatchScores(String gameId) {
        // Only the game id is sent, under gameid; the result is a list of MatchScore, not
        // EventData.
        HashMap<String, String> options = new HashMap<>();
        options.put("gameid",gameId);
        return ApiClient.getInstance().create(EventApi.class)
                .fetchMatchScores(options);
    }

    @Override
    public Observable<HttpResult<EventData>> requestEventsForTeam(String teamId, int pageSize, int pageNum) {
        HashMap<String, String> options = new HashMap<>();
        options.put("pageSize",String.valueOf(pageSize));
        options.put("pageNum",String.valueOf(pageNum));
        // The team id goes under lid, the same key the league-based methods use, and no type is
        // sent.
        options.put("lid",teamId);
        return ApiClient.getInstance().create(EventApi.class)
                .fetchSfcMatches(options);
    }
}

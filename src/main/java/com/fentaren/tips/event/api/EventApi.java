/*
 * Retrofit interface for match and event endpoints under /custom: football (jczq), sfc and
 * basketball match lists, followed-match lists, following a match, scores, leagues, header titles,
 * and recommendations per match. Every method takes a string map of query parameters and returns
 * an Observable of the server's HttpResult wrapper around a typed payload. Some methods use POST
 * and others GET, but all of them send their parameters through @QueryMap.
 */
package com.fentaren.tips.event.api;

import com.fentaren.common.entity.EventData;
import com.fentaren.common.entity.EventDetailFollowEntity;
import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.event.entity.FootballHeaderData;
import com.fentaren.tips.event.entity.LeaguesName;
import com.fentaren.tips.event.entity.MatchScore;
import com.fentaren.tips.event.entity.PbpBBTitaleData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface EventApi {


    @POST("/custom/jczqMatchlist.do")
    Observable<HttpResult<EventData>> fetchJczqMatches(@QueryMap Map<String,String> map);

    /**
     * Same parameter handling as the POST methods, but as a GET.
     */
    @GET("/custom/sfcMatches.do")
    Observable<HttpResult<EventData>> fetchSfcMatches(@QueryMap Map<String,String> map);


    @POST("/custom/jczqMatchFollows.do")
    Observable<HttpResult<EventData>> fetchJczqFollows(@QueryMap Map<String,String> map);

    /**
     * Unlike the list endpoints, this returns an EventDetailFollowEntity rather than EventData.
     */
    @POST("/custom/followMatch.do")
    Observable<HttpResult<EventDetailFollowEntity>> followMatch(@QueryMap Map<String,String> map);

    @POST("/custom/basketMatches.do")
    Observable<HttpResult<EventData>> fetchBasketMatches(@QueryMap Map<String,String> map);

    @POST("/custom/basketFollowMatches.do")
    Observable<HttpResult<EventData>> fetchBasketFollows(@QueryMap Map<String,String> map);

    /**
     * Returns a list of MatchScore entries for the matches named by the query parameters.
     */
    @GET("/custom/getMactchScore.do")
    Observable<HttpResult<List<MatchScore>>> fetchMatchScores(@QueryMap Map<String,String> map);

    @POST("/custom/findLeagues.do")
    Observable<HttpResult<List<LeaguesName>>> fetchLeagues(@QueryMap Map<String,String> map);

    @GET("/custom/basketTitle.do")
    Observable<HttpResult<PbpBBTitaleData>> fetchBasketTitle(@QueryMap Map<String,String> map);

    @GET("/custom/footTitle.do")
    Observable<HttpResult<FootballHeaderData>> fetchFootballTitle(@QueryMap Map<String,String> map);

    /**
     * Recommendations for a match, selected by the query parameters and wrapped as a
     * RecommendList.
     */
    @GET("/custom/projlistbymatch.do")
    Observable<HttpResult<RecommendList>> fetchRecommendList(@QueryMap Map<String,String> map);
}

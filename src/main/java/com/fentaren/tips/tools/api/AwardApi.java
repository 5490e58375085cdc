/*
 * Retrofit endpoints for draw lists, sports results and finished matches. Calls returning
 * ResponseBody leave parsing of the XML or JSON to the caller. The three finish_new.json calls are
 * decoded into HttpResult<MatchListData>.
 */
package com.fentaren.tips.tools.api;

import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.tools.entity.MatchListData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface AwardApi {

    @Headers("Domain-Name: domain-static-lo")
    @GET("/data/app/sports_results2.json")
    Observable<ResponseBody> fetchSportsResults();

    /**
     * The placeholders fill the file name; for example, gid "01" and pageNum 2 request
     * /data/app/awardlist/award_list_01_2.xml.
     */
    @Headers("Domain-Name: domain-static-lo")
    @GET("/data/app/awardlist/award_list_{gid}_{pageNum}.xml")
    Observable<ResponseBody> fetchAwardList(@Path("gid") String gid, @Path("pageNum") int pageNum);

    /**
     * The single pid argument fills both {pid} slots, so gid "01" with pid "123" requests
     * /data/guoguan/01/123/123.xml.
     */
    @Headers("Domain-Name: domain-static-lo")
    @GET("/data/guoguan/{gid}/{pid}/{pid}.xml")
    Observable<ResponseBody> fetchGuoguanResults(@Path("gid") String gid, @Path("pid") String pid);

    @Headers("Domain-Name: domain-static-lo")
    @GET("/data/app/awardlist/award_list_last3_84.xml")
    Observable<ResponseBody> fetchLast3AwardList();

    /**
     * 竞彩
     */
    @Headers("Domain-Name: domain-static-zlk")
    @GET("/qtjsbf/jc/openrounddata/finish_new.json")
    Observable<HttpResult<MatchListData>> fetchFinishedJc();

    @Headers("Domain-Name: domain-static-zlk")
    @GET("/lqzlk/data/mobile/score/newdata/finish_new.json")
    Observable<HttpResult<MatchListData>> fetchFinishedLottery();

    /**
     * 北单
     */
    @Headers("Domain-Name: domain-static-zlk")
    @GET("/qtjsbf/bd/openrounddata/finish_new.json")
    Observable<HttpResult<MatchListData>> fetchFinishedBd();

}

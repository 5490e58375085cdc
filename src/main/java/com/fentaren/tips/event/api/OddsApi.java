/*
 * Retrofit interface for odds and score data, most of it fetched as static XML or JSON files by
 * path. Every method except fetchMatchDetail carries the header "Domain-Name: domain-static-zlk".
 * Return types differ: ResponseBody gives the raw body, while Response<ResponseBody> also exposes
 * the HTTP status and headers. BifaData is parsed directly by the converter, and fetchMatchDetail
 * alone uses the HttpResult wrapper.
 */
package com.fentaren.tips.event.api;

import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.event.entity.BifaData;
import com.fentaren.tips.event.entity.MatchHistoryDetialData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OddsApi {

    /**
     * encoded = true inserts the path value as given, without percent-encoding slashes, so callers
     * pass a full relative path such as a/b/c.xml.
     */
    @GET("{path}")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<ResponseBody> fetchStaticResource(
            @Path(value = "path", encoded = true) String path);

    /**
     * Returns Response so the caller can read the status code and headers as well as the XML body.
     */
    @GET("/qtjsbf/asia/oddsdetail/{op}/{itemid}/{oddsid}.xml")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<Response<ResponseBody>> fetchOddsXml(
            @Path("op") String op,
            @Path("itemid") String itemid,
            @Path("oddsid") String oddsid
            );

    /**
     * The JSON is converted straight to BifaData with no HttpResult wrapper, so the server sends
     * the bare object.
     */
    @GET("/data/qtjsbf/{jc}/odds/bf/{itemid}.json")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<BifaData> fetchBifaOdds(
            @Path("jc") String jc,
            @Path("itemid") String itemid
    );

    @GET("{path}")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<Response<ResponseBody>> fetchStaticXmlList(
            @Path(value = "path", encoded = true) String path
    );

    /**
     * The only method without the Domain-Name header; it sends matchId as a query parameter and
     * returns the HttpResult wrapper.
     */
    @GET("/custom/detail.do")
    Observable<HttpResult<MatchHistoryDetialData>> fetchMatchDetail(
            @Query("matchId") String matcheId
    );

    /**
     * Same request shape as fetchStaticResource: a GET of a caller-supplied path, inserted
     * unencoded, returning the raw body.
     */
    @GET("{path}")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<ResponseBody> fetchStaticResourceRaw(
            @Path(value = "path", encoded = true) String path);

    @GET("{path}")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<ResponseBody> fetchStaticMeta(@Path(value = "path", encoded = true) String path);

    @GET("{path}")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<ResponseBody> fetchStaticScript(@Path(value = "path", encoded = true) String path);

    @GET("{path}")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<ResponseBody> fetchStaticStyle(@Path(value = "path", encoded = true) String path);

    @GET("{path}")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<ResponseBody> fetchStaticData(@Path(value = "path", encoded = true) String path);

    /**
     * gid fills the file name; for example gid 123 requests
     * /lqzlk/data/mobile/score/count/123.xml.
     */
    @GET("/lqzlk/data/mobile/score/count/{gid}.xml")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<ResponseBody> fetchScoreCount(@Path("gid") String gid);

    @GET("/lqzlk/data/mobile/score/pk/{gid}.xml")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<ResponseBody> fetchScorePk(@Path("gid") String gid);

    @GET("/lqzlk/data/mobile/zj/{gid}.xml")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<ResponseBody> fetchZjData(@Path("gid") String gid);

    /**
     * Like the other gid endpoints, but returns Response so status and headers stay available.
     */
    @GET("/lqzlk/data/mobile/ou/{gid}.xml")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<Response<ResponseBody>> fetchOuXml(@Path("gid") String gid);

    @GET("/lqzlk/data/mobile/dx/{gid}.xml")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<Response<ResponseBody>> fetchDxXml(@Path("gid") String gid);

    @GET("/lqzlk/data/mobile/ya/{gid}.xml")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<Response<ResponseBody>> fetchYaXml(@Path("gid") String gid);

    /**
     * Two path parameters share one segment, joined by an underscore. For example, ou "x", itemId
     * "5" and companyId "8" give /lqzlk/data/mobile/detail/x/5_8.xml. Binding follows the
     * annotation names, not the Java parameter names op, itemid and oddsid.
     */
    @GET("/lqzlk/data/mobile/detail/{ou}/{itemId}_{companyId}.xml")
    @Headers("Domain-Name: domain-static-zlk")
    Observable<Response<ResponseBody>> fetchOuDetailXml(
            @Path("ou") String op,
            @Path("itemId") String itemid,
            @Path("companyId") String oddsid
    );
}

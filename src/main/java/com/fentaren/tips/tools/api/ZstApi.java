/*
 * Retrofit endpoint returning the raw XML body at /data/app/zst/{gid}/{path}.xml; for example, gid
 * "01" and path "x" request /data/app/zst/01/x.xml.
 */
package com.fentaren.tips.tools.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface ZstApi {

    /**
     * @param gid 彩种id
     */
    @Headers("Domain-Name: domain-static-lo")
    @GET("/data/app/zst/{gid}/{path}.xml")
    Observable<ResponseBody> fetchZstResults(@Path("gid") String gid, @Path("path") String path);
}

/*
 * Fetches an IP address, city id and city name from a fixed web endpoint, plus the server's Date
 * header, and holds them. getCityInfo fills a new instance, and each getter falls back to UNKNOWN
 * for a field left null or empty.
 */
package com.fentaren.common.entity;

import android.text.TextUtils;

import com.fentaren.common.exception.DateParseException;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.utils.DateUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市信息
 */
public class CityInfo {
    private static final String URL = "http://pv.sohu.com/cityjson?ie=utf-8&qq-pf-to=pcqq.c2c";
    private static final String UNKNOWN = "未知";
    private String cityId;
    private String cityName;
    private String ipAddress;
    private String dateTime;

    public String getCityId() {
        // Empty and null both map to UNKNOWN, so a failed lookup still yields displayable values.
        return TextUtils.isEmpty(cityId) ? UNKNOWN : cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return TextUtils.isEmpty(cityName) ? UNKNOWN : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIpAddress() {
        return TextUtils.isEmpty(ipAddress) ? UNKNOWN : ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getDateTime() {
        return TextUtils.isEmpty(dateTime) ? UNKNOWN : dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset values show as null here rather than UNKNOWN.
        return "CityInfo{" +
                "cityId='" + cityId + '\'' +
                ", cityName='" + cityName + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", dateTime='" + dateTime + '\'' +
                '}';
    }

    /**
     * Runs the request synchronously on the calling thread through ApiClient's OkHttp client and
     * never throws the caught exceptions: they are printed and the partly filled instance is
     * returned.
     */
    public static CityInfo getCityInfo() {
        Request request = new Request.Builder().url(URL).get().build();
        CityInfo cityInfo = new CityInfo();
        Response response = null;
        try {
            response = ApiClient.getInstance().getHttpClient().newCall(request).execute();
            // The date is read before the body, so a Date header that fails to parse skips the
            // JSON as well and leaves the city fields unset.
            cityInfo.setDateTime(DateUtils.formatDate(DateUtils.parseDate(response.header("Date"))));
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                String json = responseBody.string();
                if (!TextUtils.isEmpty(json) && json.contains("{") && json.contains("}")) {
                    // Cuts from the first '{' to the first '}', e.g. 'var c = {"cip":"a"};'
                    // becomes '{"cip":"a"}'; an object containing nested braces would be cut short
                    // at its first closing brace.
                    json = json.substring(json.indexOf("{"), json.indexOf("}") + 1);
                    JSONObject jsonObject = new JSONObject(json);
                    // All three keys are read before any setter runs, so a missing key throws
                    // JSONException and leaves every city field unset.
                    final String ip = jsonObject.getString("cip");
                    final String cid = jsonObject.getString("cid");
                    final String cname = jsonObject.getString("cname");
                    cityInfo.setCityId(cid);
                    cityInfo.setCityName(cname);
                    cityInfo.setIpAddress(ip);
                }
            }
        } catch (IOException | DateParseException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (response != null && response.body() != null) {
                response.close();
            }
        }
        return cityInfo;
    }

}

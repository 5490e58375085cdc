/*
 * Holds the base addresses the app connects to. Each field has a getter and a setter, so a reply
 * can fill it or code can set it by hand. Nothing here checks or changes the URLs: a null, or a
 * missing trailing slash, stays as given.
 */
package com.fentaren.common.entity;

/**
 * Server addresses: the API, the static, dynamic, lo and zlk file hosts and the live-score socket.
 */
public class DomainConfig {

    /**
     * The address for API calls; the file hosts and the socket are separate roots with their own
     * fields.
     */
    private String apiUrl;
    private String staticFileUrl;
    private String dynamicFileUrl;
    private String loFileUrl;
    private String zlkFileUrl;
    private String socketUrl;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getStaticFileUrl() {
        return staticFileUrl;
    }

    public void setStaticFileUrl(String staticFileUrl) {
        this.staticFileUrl = staticFileUrl;
    }

    public String getDynamicFileUrl() {
        return dynamicFileUrl;
    }

    public void setDynamicFileUrl(String dynamicFileUrl) {
        this.dynamicFileUrl = dynamicFileUrl;
    }

    public String getLoFileUrl() {
        return loFileUrl;
    }

    public void setLoFileUrl(String loFileUrl) {
        this.loFileUrl = loFileUrl;
    }

    public String getZlkFileUrl() {
        return zlkFileUrl;
    }

    public void setZlkFileUrl(String zlkFileUrl) {
        this.zlkFileUrl = zlkFileUrl;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    public void setSocketUrl(String socketUrl) {
        this.socketUrl = socketUrl;
    }
}

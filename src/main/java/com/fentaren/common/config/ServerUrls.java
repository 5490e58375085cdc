/*
 * Fixed server addresses and names shared by the config code. By build type, AppConfig2 picks
 * API_HOST or API_HOST_BACKUP as its default api and static-file host, and FILE_HOST or
 * FILE_HOST_BACKUP for dynamic files. The DOMAIN_* strings are the names it registers file hosts
 * under in RetrofitUrlManager, and a request chooses one with a header starting with
 * DOMAIN_NAME_HEADER. PAY_RESULT_URL, PAY_SUCCESS_URL and PROTOCOL_URLS are built from WIN_HOST
 * when the class loads.
 */
package com.fentaren.common.config;

import java.util.HashMap;

/**
 * 服务器地址
 *
 */
public class ServerUrls {
    /**
     * API domain
     */
    public static final String API_HOST = "https://api.exampleapp.example";
    /**
     * 备用 API domain
     */
    public static final String API_HOST_BACKUP = "https://121.examplecorp.example";
    /**
     * 动态文件服务器 domain
     */
    public static final String FILE_HOST = "https://file.exampleapp.example/";
    /**
     * 备用 动态文件服务器 domain
     */
    public static final String FILE_HOST_BACKUP = "https://gsfile.exampleapp.example/";
    /**
     * 支付结果及协议页面 domain
     */
    public static final String WIN_HOST = "https://win.exampleapp.example/";
    /**
     * 文件服务器 domain
     */
    public static final String FILE_HOST_MIRROR = "https://gsfile.exampleapp.example/";
    /**
     * lo 静态文件服务器 domain
     */
    public static final String LO_HOST = "https://lo.exampleapp.example/";
    /**
     * zlk 静态文件服务器 domain
     */
    public static final String ZLK_HOST = "https://zlk.exampleapp.example/";
    /**
     * 官网 domain
     */
    public static final String WWW_HOST = "https://www.exampleapp.example/";
    /**
     * 支付结果及协议页面 domain
     */
    public static final String WIN_HOST_MIRROR = "https://win.exampleapp.example/";

    public static final String PAY_WEIXIN = "weixin";
    public static final String PAY_ALIPAY = "alipay";

    /**
     * 支付结果显示
     */
    public static final String PAY_RESULT_URL = WIN_HOST + "#/result";
    /**
     * 支付成功显示
     */
    public static final String PAY_SUCCESS_URL = WIN_HOST + "paySuccess";

    /**
     * chat service url
     */
    public static final String CHAT_SERVICE_URL = "https://chat16.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&pagereferrer=exampleapp";

    /**
     * 域名请求Header 名称
     */
    public static final String DOMAIN_NAME_HEADER = "Domain-Name: ";
    /**
     * 静态文件 文件服务器的domain name
     */
    public static final String DOMAIN_STATIC_FILE = "domain-static-file";

    /**
     * 动态文件 文件服务器的domain name
     */
    public static final String DOMAIN_DYNAMIC_FILE = "domain-dynamic-file";
    /**
     * lo 文件服务器的domain name
     */
    public static final String DOMAIN_STATIC_LO = "domain-static-lo";
    /**
     * 资料库 文件服务器的domain name
     */
    public static final String DOMAIN_STATIC_ZLK = "domain-static-zlk";

    //multi version
    public static final String VERSION_TIPS = "tips";
    /**
     * Not the same string as the "sports" name that MultiVersion matches against the build's
     * multi-version name.
     */
    public static final String VERSION_SPORTS = "exampleappsports";

    //hand shake protocol
    public static final String PROTOCOL_HTTP = "http";
    public static final String PROTOCOL_HTTPS = "https";

    /**
     * 协议网址key
     */
    public static HashMap<String, String> PROTOCOL_URLS = new HashMap<String, String>() {
        {
            // These keys are what AppConfig2.getProtocolUrl looks up; a value saved in preferences
            // under the same key replaces the default here.
            put("protocol_regist", ServerUrls.WIN_HOST + "protocol");
            put("protocol_pay", ServerUrls.WIN_HOST + "payProtocol");
            put("protocol_recharge", ServerUrls.WIN_HOST + "rechargeProtocol");
        }
    };


}

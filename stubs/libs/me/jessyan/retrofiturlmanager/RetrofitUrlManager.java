// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager). The library is not served by
// any registry in the form the code names, so this is a small replacement: a registry of named
// base URLs plus an OkHttp interceptor that sends a request carrying the "Domain-Name" header to
// the base URL registered under that name.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {

    /** Header naming the domain a request should go to; removed before the request is sent. */
    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers {@code domainUrl} as the base URL for {@code domainName}. A null, empty or
     * unparsable URL removes the name instead, so its requests keep their own URL.
     */
    public void putDomain(String domainName, String domainUrl) {
        if (domainName == null) {
            throw new IllegalArgumentException("domainName is null");
        }
        HttpUrl url = domainUrl == null ? null : HttpUrl.parse(domainUrl.trim());
        // The library's putDomain throws on a null or unparsable URL; this stub removes the name
        // here without any error.
        if (url == null) {
            domains.remove(domainName);
        } else {
            domains.put(domainName, url);
        }
    }

    /** Adds the domain-switching interceptor to {@code builder} and returns the builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        if (builder == null) {
            throw new IllegalArgumentException("builder is null");
        }
        return builder.addInterceptor(interceptor);
    }

    private Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) {
            return request;
        }
        Request.Builder newRequest = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl base = domains.get(domainName.trim());
        if (base != null) {
            newRequest.url(rebase(request.url(), base));
        }
        return newRequest.build();
    }

    /** Takes scheme, host and port from {@code base}, and puts its path in front of the request's. */
    private static HttpUrl rebase(HttpUrl original, HttpUrl base) {
        HttpUrl.Builder builder = original.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port());
        List<String> baseSegments = base.encodedPathSegments();
        StringBuilder prefix = new StringBuilder();
        for (String segment : baseSegments) {
            if (!segment.isEmpty()) {
                prefix.append('/').append(segment);
            }
        }
        if (prefix.length() > 0) {
            builder.encodedPath(prefix + original.encodedPath());
        }
        return builder.build();
    }
}

/*
 * Part of the host (Robolectric): the device's HTTP proxy setting for one outside host, that of
 * the IP-to-city lookup ConfigService.getCityJson names by full URL. Requests to that host go to
 * the backend stand-in as their proxy (it answers the lookup); every other address goes as the
 * JVM's own setting says. AppHost.pointAt sets it, so OkHttp clients built after it use it.
 */
package apphost;

import com.fentaren.tips.android.api.ConfigService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import retrofit2.http.GET;
import stubserver.BackendServer;

final class LookupProxy extends ProxySelector {

    /** The JVM's setting as this class found it. */
    private static final ProxySelector BASE = ProxySelector.getDefault();

    private final String host;
    private final Proxy proxy;

    private LookupProxy(String host, Proxy proxy) {
        this.host = host;
        this.proxy = proxy;
    }

    static void pointAt(BackendServer server) {
        try {
            URI lookup = URI.create(ConfigService.class.getMethod("getCityJson").getAnnotation(GET.class).value());
            URI standIn = URI.create(server.url());
            ProxySelector.setDefault(new LookupProxy(lookup.getHost(),
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress(standIn.getHost(), standIn.getPort()))));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public List<Proxy> select(URI uri) {
        return host.equalsIgnoreCase(uri.getHost()) ? List.of(proxy) : BASE.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
        BASE.connectFailed(uri, address, e);
    }
}

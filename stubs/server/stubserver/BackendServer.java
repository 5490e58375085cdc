/*
 * Small working replacement of the app's backend server (the real one can't be had), used by the
 * tests and the start command. It answers the launch calls from stubs/server/data/launch.json;
 * each other area of the API registers its paths with on() from its own class (see AREAS).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One API path: the reply's data for a request, or an ApiError for a non-zero code. */
    public interface Endpoint {
        JsonElement answer(Request request) throws ApiError;
    }

    /** A path that answers with a picture (PNG) instead of the JSON reply. */
    public interface ImageEndpoint {
        BufferedImage answer(Request request);
    }

    /**
     * A request's method, path, parameters (query, form body and the text parts of a multipart
     * body), headers and the file parts of a multipart body by part name.
     */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final Map<String, byte[]> files;

        Request(String method, String path, Map<String, String> params, Map<String, String> headers) {
            this(method, path, params, headers, new HashMap<>());
        }

        Request(String method, String path, Map<String, String> params, Map<String, String> headers, Map<String, byte[]> files) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.files = files;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int defaultValue) {
            String value = params.get(name);
            return value == null || !value.matches("-?\\d+") ? defaultValue : Integer.parseInt(value);
        }
    }

    /** Files the app fetches by path (the lottery's XML and JSON files): the body, null for none. */
    public interface FileEndpoint {
        String answer(Request request);
    }

    /** A reply with a non-zero code and its message. */
    public static class ApiError extends Exception {
        public final int code;
        /** The reply's data beside the code, for refusals the app reads more of; null for none. */
        public final JsonElement data;

        public ApiError(int code, String message) {
            this(code, message, null);
        }

        public ApiError(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** The areas of the API beside the launch calls; each registers its paths. */
    private static final List<java.util.function.Consumer<BackendServer>> AREAS = new ArrayList<>(List.of(
            NewsApi::register, DataApi::register, UserApi::register, LotteryApi::register, MatchApi::register,
            RechargeApi::register));

    static {
        AREAS.add(PushApi::register);
        AREAS.add(HomeApi::register);
        AREAS.add(EventApi::register);
        AREAS.add(FollowApi::register);
        AREAS.add(DigitalApi::register);
        System.setProperty("java.awt.headless", "true");
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;
    private final JsonObject launch;
    private final KeyPair keyPair;
    private final List<String> requests = new ArrayList<>();
    private byte[] splashPng;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, FileEndpoint> files = new HashMap<>();
    private final Map<String, ImageEndpoint> images = new HashMap<>();
    private final Map<String, JsonObject> data = new HashMap<>();
    private final List<AutoCloseable> closeables = new ArrayList<>();

    private BackendServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader in = Files.newBufferedReader(dataDir.resolve("launch.json"), StandardCharsets.UTF_8)) {
            this.launch = new JsonParser().parse(in).getAsJsonObject();
        }
        this.keyPair = newKeyPair();
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        for (java.util.function.Consumer<BackendServer> area : AREAS) {
            area.accept(this);
        }
    }

    /** Serves the path with the endpoint. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Serves every path under the prefix with the endpoint, as a file (no reply envelope). */
    public void onFiles(String prefix, FileEndpoint endpoint) {
        files.put(prefix, endpoint);
    }

    /** Closes the closeable (an endpoint of its own, such as a socket) when the server stops. */
    public void onStop(AutoCloseable closeable) {
        closeables.add(closeable);
    }

    /** The address of the live-score socket (EventApi). */
    public String socketUrl() {
        return EventApi.of(this).socketUrl();
    }

    /** Serves the path with a picture the endpoint draws. */
    public void onImage(String path, ImageEndpoint endpoint) {
        images.put(path, endpoint);
    }

    /** The live object of data/NAME.json, read once; endpoints and tests may change it. */
    public synchronized JsonObject data(String name) {
        JsonObject object = data.get(name);
        if (object == null) {
            try (Reader in = Files.newBufferedReader(dataDir.resolve(name + ".json"), StandardCharsets.UTF_8)) {
                object = new JsonParser().parse(in).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("no data file " + name, e);
            }
            data.put(name, object);
        }
        return object;
    }

    /** The private half of the key pair whose public half the startup configuration hands out. */
    PrivateKey privateKey() {
        return keyPair.getPrivate();
    }

    /** Turns a server-relative address ("/static/x.html") into one of this server. */
    public String absolute(String s) {
        return s != null && s.startsWith("/") ? url() + s : s;
    }

    /** Binds 127.0.0.1 on the port (0 = a free one), loads the data and starts serving. */
    public static BackendServer start(int port) {
        Path dir = Paths.get(System.getProperty("stub.data", "stubs/server/data")).toAbsolutePath();
        try {
            BackendServer s = new BackendServer(port, dir);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stub backend with data " + dir, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        for (AutoCloseable closeable : closeables) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // already closed
            }
        }
    }

    /** The live launch.json object; handlers read it on every request, so tests may change it. */
    public JsonObject launchData() {
        return launch;
    }

    /**
     * "METHOD /path?query" of every request so far (form body parameters are added to the query;
     * the common usertoken and appid parameters and the "rn" cache buster of file requests are left out).
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        synchronized (requests) {
            requests.clear();
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.url());
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            // "//custom/x.do" parses as a URI with authority "custom", so split the raw target by hand
            URI uri = ex.getRequestURI();
            String target = uri.isAbsolute() ? uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())
                    : uri.toString().replaceFirst("#.*$", "");
            int q = target.indexOf('?');
            String path = ("/" + (q < 0 ? target : target.substring(0, q))).replaceAll("/{2,}", "/");
            String query = q < 0 ? null : target.substring(q + 1);
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            parseForm(query, params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                parseForm(body, params);
                if (!body.isEmpty()) {
                    query = query == null || query.isEmpty() ? body : query + "&" + body;
                }
            } else if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(type, ex.getRequestBody().readAllBytes(), params, parts);
            }
            // The login token and app id that every request carries are left out of the log.
            String logged = query == null ? "" : query.replaceAll("(^|&)(usertoken|appid|rn)=[^&]*", "").replaceFirst("^&", "");
            synchronized (requests) {
                requests.add(ex.getRequestMethod() + " " + path + (logged.isEmpty() ? "" : "?" + logged));
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : ex.getRequestHeaders().entrySet()) {
                headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            Endpoint endpoint = endpoints.get(path);
            FileEndpoint file = null;
            for (Map.Entry<String, FileEndpoint> entry : files.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    file = entry.getValue();
                }
            }
            if (images.containsKey(path)) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(images.get(path).answer(new Request(ex.getRequestMethod(), path, params, headers)), "png", png);
                send(ex, 200, "image/png", png.toByteArray());
            } else if (endpoint == null && file != null) {
                String body = file.answer(new Request(ex.getRequestMethod(), path, params, headers));
                if (body == null) {
                    sendJson(ex, 404, 404, "not found: " + path, null);
                } else {
                    send(ex, 200, contentType(path), body.getBytes(StandardCharsets.UTF_8));
                }
            } else if (endpoint == null) {
                route(ex, path, params);
            } else {
                try {
                    sendOk(ex, endpoint.answer(new Request(ex.getRequestMethod(), path, params, headers, parts)));
                } catch (ApiError e) {
                    sendJson(ex, 200, e.code, e.getMessage(), e.data);
                }
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, 500, "server error: " + e, null);
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String path, Map<String, String> params) throws IOException {
        switch (path) {
            case "/custom/startup.do":
                sendOk(ex, splash());
                return;
            case "/custom/app/checkUserVersion.do":
                if (!"1".equals(params.get("mobileType"))) {
                    sendJson(ex, 200, 1, "unsupported mobileType", null);
                } else {
                    sendOk(ex, versionCheck(params.get("versionName")));
                }
                return;
            case "/custom/app/checkAdAppAduitState.do": {
                JsonObject data = new JsonObject();
                data.addProperty("reviewPassed", section("reviewPassed").getAsBoolean());
                sendOk(ex, data);
                return;
            }
            case "/custom/startupConfig.do":
                sendOk(ex, startupConfig());
                return;
            case "/cityjson":
                send(ex, 200, "application/javascript;charset=utf-8", cityJson(ex.getRemoteAddress().getAddress().getHostAddress()));
                return;
            default:
                if (path.startsWith("/static/") && serveStatic(ex, path.substring("/static/".length()))) {
                    return;
                }
                sendJson(ex, 404, 404, "not found: " + path, null);
        }
    }

    private JsonElement section(String key) {
        synchronized (launch) {
            JsonElement e = launch.get(key);
            return e == null ? JsonNull.INSTANCE : e.deepCopy();
        }
    }

    private JsonElement splash() {
        JsonElement splash = section("splash");
        if (!splash.isJsonObject()) {
            return JsonNull.INSTANCE;
        }
        JsonObject s = splash.getAsJsonObject();
        JsonObject img = new JsonObject();
        img.addProperty("adSrc", absolute(string(s, "adSrc")));
        img.addProperty("adLink", absolute(string(s, "adLink")));
        JsonObject data = new JsonObject();
        data.add("startImg", img);
        return data;
    }

    private JsonObject versionCheck(String versionName) {
        JsonObject v = section("version").getAsJsonObject();
        int state;
        if (!isVersion(versionName)) {
            state = -1;
        } else if (compareVersions(versionName, string(v, "minSupported")) < 0) {
            state = 0;
        } else if (compareVersions(versionName, string(v, "latest")) < 0) {
            state = 2;
        } else {
            state = 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("returnState", state);
        data.addProperty("downLoadUrl", absolute(string(v, "downLoadUrl")));
        data.addProperty("versionInfo", string(v, "versionInfo"));
        return data;
    }

    private JsonObject startupConfig() {
        JsonObject data = section("startupConfig").getAsJsonObject();
        JsonObject secret = new JsonObject();
        secret.addProperty("plat", "android");
        // The app Base64-decodes rtnPub and keeps the text: Base64 of the key's X.509 encoding.
        String publicKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
        secret.addProperty("rtnPub", Base64.getEncoder().encodeToString(publicKey.getBytes(StandardCharsets.UTF_8)));
        data.add("customSecret", secret);
        JsonElement urls = data.get("protocolUrl");
        if (urls != null && urls.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : urls.getAsJsonObject().entrySet()) {
                JsonElement value = e.getValue();
                boolean isString = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString();
                out.add(e.getKey(), isString ? GSON.toJsonTree(absolute(value.getAsString())) : value);
            }
            data.add("protocolUrl", out);
        }
        return data;
    }

    /**
     * The outside IP-to-city lookup that ConfigService.getCityJson names (reached through the host's
     * proxy for its host): the caller's address and the city of the first launch.json "cities"
     * entry whose prefix the address starts with, in the service's script form.
     */
    private byte[] cityJson(String ip) {
        JsonObject info = new JsonObject();
        info.addProperty("cip", ip);
        for (JsonElement e : section("cities").getAsJsonArray()) {
            if (ip.startsWith(string(e.getAsJsonObject(), "prefix"))) {
                info.addProperty("cid", string(e.getAsJsonObject(), "cid"));
                info.addProperty("cname", string(e.getAsJsonObject(), "cname"));
                break;
            }
        }
        return ("var returnCitySN = " + GSON.toJson(info) + ";").getBytes(StandardCharsets.UTF_8);
    }

    /** Files under data/static; a missing splash.png is drawn, a missing *.html page is generated. */
    private boolean serveStatic(HttpExchange ex, String name) throws IOException {
        Path root = dataDir.resolve("static").normalize();
        Path file = root.resolve(name).normalize();
        if (!file.startsWith(root) || name.isEmpty()) {
            return false;
        }
        byte[] body;
        if (Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else if (name.equals("splash.png")) {
            body = splashPng();
        } else if (name.endsWith(".html")) {
            String title = file.getFileName().toString().replaceFirst("\\.html$", "");
            title = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            body = ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head>\n<body><h1>" + title + "</h1></body></html>\n")
                    .getBytes(StandardCharsets.UTF_8);
        } else {
            return false;
        }
        send(ex, 200, contentType(name), body);
        return true;
    }

    private synchronized byte[] splashPng() throws IOException {
        if (splashPng == null) {
            BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0x2E7D32));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            splashPng = out.toByteArray();
        }
        return splashPng;
    }

    // ---- helpers ----

    static boolean isVersion(String s) {
        return s != null && s.trim().matches("\\d+(\\.\\d+)*");
    }

    /** Compares dotted numbers part by part; missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0;
            long q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // a parameter sent several times (an array: userids=a&userids=b) holds its values joined by commas
            into.merge(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8),
                    (first, next) -> first + "," + next);
        }
    }

    /**
     * Splits a multipart/form-data body at its boundary: parts with a file name go into files,
     * the others into params, each by its part name.
     */
    private static void parseMultipart(String type, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) {
            return;
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) {
                return;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String partHeaders = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(partHeaders);
                if (name.find()) {
                    if (partHeaders.contains("filename=")) {
                        files.put(name.group(1), content);
                    } else {
                        params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html;charset=utf-8";
        if (n.endsWith(".json")) return "application/json;charset=utf-8";
        if (n.endsWith(".xml")) return "text/xml;charset=utf-8";
        if (n.endsWith(".txt")) return "text/plain;charset=utf-8";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void sendOk(HttpExchange ex, JsonElement data) throws IOException {
        sendJson(ex, 200, 0, "success", data);
    }

    private static void sendJson(HttpExchange ex, int status, int code, String message, JsonElement data)
            throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            in.readAllBytes();
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            return gen.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

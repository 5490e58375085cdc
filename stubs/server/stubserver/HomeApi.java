/*
 * The home area of the backend stand-in: the home page's banners, notices and labels, and the hot
 * matches (of the live-score area), from data/home.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApi {

    /** Notices on the home page: the newest ones. */
    private static final int NOTICE_COUNT = 5;

    private HomeApi() {
    }

    static void register(BackendServer server) {
        server.on("/custom/homePage.do", request -> homePage(server));
        server.on("/custom/hotMatchList.do", request -> hotMatches(server));
    }

    /**
     * The enabled banners in their order, the newest notices and the labels, each list wrapped as
     * the app reads it ({"bannerList":{"banner":[..]}, ...}), server-relative addresses made
     * absolute.
     */
    private static JsonElement homePage(BackendServer server) {
        JsonObject data = server.data("home");
        synchronized (data) {
            JsonArray banners = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("banners")) {
                JsonObject banner = element.getAsJsonObject();
                if (banner.has("enabled") && !banner.get("enabled").getAsBoolean()) {
                    continue;
                }
                JsonObject copy = banner.deepCopy();
                copy.remove("enabled");
                absolute(server, copy, "imgsrc");
                absolute(server, copy, "link");
                banners.add(copy);
            }

            List<JsonObject> notices = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("notices")) {
                notices.add(element.getAsJsonObject().deepCopy());
            }
            // modifyDate is "yyyy-MM-dd HH:mm", so text order is time order.
            notices.sort(Comparator.comparing((JsonObject n) -> n.get("modifyDate").getAsString()).reversed());
            JsonArray newest = new JsonArray();
            for (JsonObject notice : notices.subList(0, Math.min(NOTICE_COUNT, notices.size()))) {
                absolute(server, notice, "shareUrl");
                newest.add(notice);
            }

            JsonObject home = new JsonObject();
            home.add("bannerList", wrap("banner", banners));
            home.add("noticeList", wrap("notice", newest));
            home.add("labelList", wrap("label", data.getAsJsonArray("labels").deepCopy()));
            return home;
        }
    }

    /**
     * The hot matches (their ids in data/home.json) that have not ended, soonest first, as the
     * live-score area lists them.
     */
    private static JsonElement hotMatches(BackendServer server) {
        JsonObject data = server.data("home");
        List<String> itemids = new ArrayList<>();
        synchronized (data) {
            for (JsonElement itemid : data.getAsJsonArray("hotMatches")) {
                itemids.add(itemid.getAsString());
            }
        }
        return EventApi.of(server).openMatches(itemids);
    }

    private static JsonObject wrap(String key, JsonArray items) {
        JsonObject wrapper = new JsonObject();
        wrapper.add(key, items);
        return wrapper;
    }

    private static void absolute(BackendServer server, JsonObject item, String key) {
        JsonElement value = item.get(key);
        if (value != null && !value.isJsonNull() && value.getAsString().startsWith("/")) {
            item.addProperty(key, server.absolute(value.getAsString()));
        }
    }
}

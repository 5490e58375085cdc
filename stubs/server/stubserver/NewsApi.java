/*
 * The news area of the backend stand-in: quick news paged by pageNum/pageSize, league news paged
 * by news key, and the discover screen's link groups, from data/news.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class NewsApi {

    private NewsApi() {
    }

    static void register(BackendServer server) {
        server.on("/custom/quickNews.do", request -> quickNews(server, request));
        server.on("/custom/leagueNews.do", request -> leagueNews(server, request));
        server.on("/custom/discoverGroups.do", request -> discoverGroups(server));
    }

    /** One page of quick news, newest first as listed, with its page number, size and the total. */
    private static JsonElement quickNews(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        int pageNum = request.intParam("pageNum", 1);
        int pageSize = request.intParam("pageSize", 20);
        if (pageNum < 1 || pageSize < 1) {
            throw new BackendServer.ApiError(1, "分页参数错误");
        }
        JsonObject data = server.data("news");
        synchronized (data) {
            JsonArray all = data.getAsJsonArray("quickNews");
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < all.size() && i < pageNum * pageSize; i++) {
                JsonObject item = all.get(i).getAsJsonObject().deepCopy();
                absolute(server, item, "shareUrl");
                absolute(server, item, "img1Url");
                page.add(item);
            }
            JsonObject record = new JsonObject();
            record.add("datas", page);
            record.addProperty("pageNumber", pageNum);
            record.addProperty("pageSize", pageSize);
            record.addProperty("total", all.size());
            return record;
        }
    }

    /** One page (leagueNewsPageSize items) of the news whose newsKey is the one sent. */
    private static JsonElement leagueNews(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        String newsKey = request.param("newsKey");
        if (newsKey == null || newsKey.isEmpty()) {
            throw new BackendServer.ApiError(1, "缺少资讯类型");
        }
        int pageNum = request.intParam("pageNum", 1);
        if (pageNum < 1) {
            throw new BackendServer.ApiError(1, "分页参数错误");
        }
        JsonObject data = server.data("news");
        synchronized (data) {
            int pageSize = data.get("leagueNewsPageSize").getAsInt();
            JsonArray page = new JsonArray();
            int index = 0;
            for (JsonElement element : data.getAsJsonArray("leagueNews")) {
                JsonObject item = element.getAsJsonObject();
                if (!newsKey.equals(item.get("newsKey").getAsString())) {
                    continue;
                }
                if (index >= (pageNum - 1) * pageSize && index < pageNum * pageSize) {
                    JsonObject copy = item.deepCopy();
                    absolute(server, copy, "thumbImage");
                    copy.addProperty("content", copy.get("content").getAsString()
                            .replace("src=\"/", "src=\"" + server.url() + "/"));
                    page.add(copy);
                }
                index++;
            }
            return page;
        }
    }

    /** The link groups in their order, with server-relative links and icons made absolute. */
    private static JsonElement discoverGroups(BackendServer server) {
        JsonObject data = server.data("news");
        synchronized (data) {
            JsonArray groups = data.getAsJsonArray("discoverGroups").deepCopy();
            for (JsonElement group : groups) {
                for (JsonElement item : group.getAsJsonObject().getAsJsonArray("discoverDatas")) {
                    JsonObject link = item.getAsJsonObject();
                    absolute(server, link, "iconUrl");
                    if (link.get("linkUrl").getAsString().startsWith("/static/")) {
                        absolute(server, link, "linkUrl");
                    }
                }
            }
            return groups;
        }
    }

    private static void absolute(BackendServer server, JsonObject item, String key) {
        JsonElement value = item.get(key);
        if (value != null && !value.isJsonNull()) {
            item.addProperty(key, server.absolute(value.getAsString()));
        }
    }
}

/*
 * Push settings of the backend stand-in: the experts each user follows, those of the sports area
 * (MatchApi) and then those of the digital area (DigitalApi), each with its push switch, and the
 * user's switch for pushes of all followed experts. data/push.json keeps only the switches: the
 * user's pushType and, by expert id, the pushtype of each expert it changed (on until changed).
 * The user is the one whose login token the request carries (the account area's sessions), by its
 * customid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PushApi {

    private PushApi() {
    }

    static void register(BackendServer server) {
        server.on("/custom/customPushFollowList.do", request -> followList(server, request));
        server.on("/custom/modifyPushType.do", request -> modifyPushType(server, request));
    }

    /** One page (pageNum from 1, pageSize rows) of the user's followed experts. */
    private static JsonElement followList(BackendServer server, BackendServer.Request request)
            throws BackendServer.ApiError {
        int pageNum = Math.max(1, request.intParam("pageNum", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 20));
        String userId = userId(server, request);
        synchronized (server.data("push")) {
            JsonObject user = user(server, userId);
            List<JsonObject> follows = follows(server, userId);
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(follows.size(), pageNum * pageSize); i++) {
                JsonObject expert = follows.get(i);
                JsonObject row = new JsonObject();
                row.add("userid", expert.get("userid"));
                row.add("expertnick", expert.get("expertnick"));
                row.addProperty("uploadphoto", server.absolute(expert.get("uploadphoto").getAsString()));
                row.addProperty("pushtype", pushtype(user, expert.get("userid").getAsString()));
                list.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("currentPage", pageNum);
            page.addProperty("totalPage", (follows.size() + pageSize - 1) / pageSize);
            page.addProperty("total", follows.size());
            page.addProperty("pushType", user.get("pushType").getAsInt());
            page.add("list", list);
            return page;
        }
    }

    /**
     * type 0 sets the switch for all followed experts, type 1 the one of the followed expert
     * "userid"; pushtype is 1 (on) or 0 (off).
     */
    private static JsonElement modifyPushType(BackendServer server, BackendServer.Request request)
            throws BackendServer.ApiError {
        String type = request.param("type");
        String pushtype = request.param("pushtype");
        if (!"0".equals(pushtype) && !"1".equals(pushtype)) {
            throw new BackendServer.ApiError(1, "推送类型错误");
        }
        String userId = userId(server, request);
        synchronized (server.data("push")) {
            JsonObject user = user(server, userId);
            JsonObject result = new JsonObject();
            if ("0".equals(type)) {
                user.addProperty("pushType", Integer.parseInt(pushtype));
            } else if ("1".equals(type)) {
                String expertId = followed(server, userId, request.param("userid"));
                user.getAsJsonObject("experts").addProperty(expertId, Integer.parseInt(pushtype));
                result.addProperty("userid", expertId);
            } else {
                throw new BackendServer.ApiError(1, "设置类型错误");
            }
            result.addProperty("type", Integer.parseInt(type));
            result.addProperty("pushtype", Integer.parseInt(pushtype));
            return result;
        }
    }

    /** The customid of the user whose login token the request carries. */
    private static String userId(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        return UserApi.of(server).signedIn(request).get("customid").getAsString();
    }

    private static JsonObject user(BackendServer server, String userId) {
        JsonObject users = server.data("push").getAsJsonObject("users");
        if (!users.has(userId)) {
            JsonObject user = new JsonObject();
            user.addProperty("pushType", 1);
            user.add("experts", new JsonObject());
            users.add(userId, user);
        }
        return users.getAsJsonObject(userId);
    }

    /** The expert's push switch for the user: 1 (on) unless it was changed. */
    private static int pushtype(JsonObject user, String expertId) {
        JsonElement pushtype = user.getAsJsonObject("experts").get(expertId);
        return pushtype == null ? 1 : pushtype.getAsInt();
    }

    /** The experts the user follows: the sports area's, in the order followed, then the digital area's. */
    private static List<JsonObject> follows(BackendServer server, String userId) throws BackendServer.ApiError {
        List<JsonObject> experts = new ArrayList<>();
        MatchApi match = MatchApi.of(server);
        synchronized (match) {
            for (String id : match.followedExperts(userId)) {
                experts.add(match.expert(id));
            }
        }
        JsonObject digital = server.data("digital");
        synchronized (digital) {
            for (JsonElement id : DigitalApi.follows(digital, userId)) {
                experts.add(DigitalApi.expert(digital, id.getAsString()));
            }
        }
        return experts;
    }

    private static String followed(BackendServer server, String userId, String expertId) throws BackendServer.ApiError {
        for (JsonObject expert : follows(server, userId)) {
            if (expert.get("userid").getAsString().equals(expertId)) {
                return expertId;
            }
        }
        throw new BackendServer.ApiError(1, "未关注该专家");
    }
}

/*
 * Push settings of the backend stand-in (data/push.json): the experts each user follows, each
 * with its push switch, and the user's switch for pushes of all followed experts. The user is
 * the one whose login token the request carries (the account area's sessions), by its customid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        synchronized (server.data("push")) {
            JsonObject user = user(server, request);
            JsonArray follows = user.getAsJsonArray("follows");
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(follows.size(), pageNum * pageSize); i++) {
                JsonObject expert = follows.get(i).getAsJsonObject().deepCopy();
                expert.addProperty("uploadphoto", server.absolute(expert.get("uploadphoto").getAsString()));
                list.add(expert);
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
        synchronized (server.data("push")) {
            JsonObject user = user(server, request);
            JsonObject result = new JsonObject();
            if ("0".equals(type)) {
                user.addProperty("pushType", Integer.parseInt(pushtype));
            } else if ("1".equals(type)) {
                JsonObject expert = followed(user, request.param("userid"));
                expert.addProperty("pushtype", Integer.parseInt(pushtype));
                result.addProperty("userid", expert.get("userid").getAsString());
            } else {
                throw new BackendServer.ApiError(1, "设置类型错误");
            }
            result.addProperty("type", Integer.parseInt(type));
            result.addProperty("pushtype", Integer.parseInt(pushtype));
            return result;
        }
    }

    private static JsonObject user(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        String userId = UserApi.of(server).signedIn(request).get("customid").getAsString();
        JsonObject users = server.data("push").getAsJsonObject("users");
        if (!users.has(userId)) {
            JsonObject user = new JsonObject();
            user.addProperty("pushType", 1);
            user.add("follows", new JsonArray());
            users.add(userId, user);
        }
        return users.getAsJsonObject(userId);
    }

    private static JsonObject followed(JsonObject user, String expertId) throws BackendServer.ApiError {
        for (JsonElement expert : user.getAsJsonArray("follows")) {
            if (expert.getAsJsonObject().get("userid").getAsString().equals(expertId)) {
                return expert.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(1, "未关注该专家");
    }
}

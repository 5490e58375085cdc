/*
 * The digital-lottery tips area of the backend stand-in (data/digital.json): experts and their
 * plans, paged per lottery and per expert and state; the experts each account follows; orders
 * that take a plan's price in coins from the account's balance. A plan's numbers are shown only
 * to the accounts that bought it (and to everyone when it is free).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class DigitalApi {

    /** The buy reply when the balance is short of the price; its data holds the balance. */
    static final int CODE_BALANCE_SHORT = 3004;

    private DigitalApi() {
    }

    static void register(BackendServer server) {
        server.on("/digital/digitalProjList.do", request -> {
            String game = request.param("gameid");
            return page(server, request, plan -> game != null && game.equals(string(plan, "gameid")));
        });
        server.on("/digital/digitalExpertInfo.do", request -> expertInfo(server, request));
        server.on("/digital/digitalExpertProj.do", request -> {
            String expert = request.param("userid");
            // state "0": not drawn yet; "1": drawn (missed 1 or hit 2)
            boolean drawn = "1".equals(request.param("state"));
            return page(server, request, plan -> string(plan, "userid").equals(expert)
                    && (plan.get("state").getAsInt() != 0) == drawn);
        });
        server.on("/digital/expertProjInfo.do", request -> detail(server, request));
        server.on("/digital/followExpert.do", request -> follow(server, request));
        server.on("/digital/digitalProjOrder.do", request -> order(server, request));
        server.on("/digital/buyDigitalProj.do", request -> buy(server, request));
    }

    /** One page (pageNum from 1, pageSize rows) of the matching plans, newest first. */
    private static JsonElement page(BackendServer server, BackendServer.Request request, Predicate<JsonObject> filter) {
        int pageNum = Math.max(1, request.intParam("pageNum", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 20));
        JsonObject data = server.data("digital");
        synchronized (data) {
            List<JsonObject> plans = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("plans")) {
                if (filter.test(e.getAsJsonObject())) {
                    plans.add(e.getAsJsonObject());
                }
            }
            plans.sort(Comparator.comparingLong((JsonObject p) -> Long.parseLong(string(p, "pubDate"))).reversed());
            JsonArray rows = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(plans.size(), pageNum * pageSize); i++) {
                rows.add(listRow(server, data, plans.get(i)));
            }
            JsonObject page = new JsonObject();
            page.add("datas", rows);
            page.addProperty("pageNumber", pageNum);
            page.addProperty("pageSize", pageSize);
            page.addProperty("total", plans.size());
            return page;
        }
    }

    /** A plan as lists show it (DigitalExpertPlan): without its numbers, with its expert. */
    private static JsonObject listRow(BackendServer server, JsonObject data, JsonObject plan) {
        JsonObject expert = expert(data, string(plan, "userid"));
        JsonObject row = plan.deepCopy();
        row.remove("numbers");
        row.addProperty("count", plan.getAsJsonArray("numbers").size());
        row.addProperty("expertnick", string(expert, "expertnick"));
        row.addProperty("uploadphoto", server.absolute(string(expert, "uploadphoto")));
        row.addProperty("playType", string(expert, "playType"));
        row.add("lastpub", expert.get("lastpub"));
        row.add("lasthit", expert.get("lasthit"));
        return row;
    }

    /** The expert (DigitalExpertInfo), followed or not by the signed-in account. */
    private static JsonElement expertInfo(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject data = server.data("digital");
        String account = accountOrNull(server, request);
        synchronized (data) {
            JsonObject expert = expert(data, request.param("userid"));
            if (expert == null) {
                throw new BackendServer.ApiError(1, "专家不存在");
            }
            JsonObject info = expert.deepCopy();
            info.addProperty("uploadphoto", server.absolute(string(expert, "uploadphoto")));
            info.addProperty("followed", account != null && follows(data, account).contains(expert.get("userid")));
            return info;
        }
    }

    /**
     * A plan's detail (DigitalRecommendDetail): its numbers for a buyer or when free, else the plays
     * without their codes; the buyer's order id; whether the account follows the expert.
     */
    private static JsonElement detail(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject data = server.data("digital");
        String account = accountOrNull(server, request);
        synchronized (data) {
            JsonObject plan = plan(data, request.param("projid"));
            JsonObject expert = expert(data, string(plan, "userid"));
            JsonObject order = account == null ? null : paidOrder(data, account, string(plan, "projid"));
            boolean shown = order != null || plan.get("price").getAsInt() <= 0;
            JsonArray games = new JsonArray();
            List<String> codes = new ArrayList<>();
            for (JsonElement e : plan.getAsJsonArray("numbers")) {
                JsonObject game = e.getAsJsonObject().deepCopy();
                if (!shown) {
                    game.addProperty("code", "");
                }
                game.add("pubnum", expert.get("lastpub"));
                game.add("hitnum", expert.get("lasthit"));
                codes.add(string(game, "code"));
                games.add(game);
            }
            JsonObject detail = new JsonObject();
            detail.add("digitaFGameInfoResps", games);
            detail.addProperty("userid", string(expert, "userid"));
            detail.addProperty("nickid", string(expert, "expertnick"));
            detail.addProperty("headpath", server.absolute(string(expert, "uploadphoto")));
            detail.addProperty("pay", order != null ? 1 : 0);
            detail.addProperty("follow", account != null && follows(data, account).contains(expert.get("userid")) ? 1 : 0);
            detail.addProperty("orderid", order == null ? null : string(order, "orderid"));
            detail.addProperty("playtype", string(expert, "playType"));
            detail.addProperty("projid", string(plan, "projid"));
            detail.addProperty("periodid", string(plan, "period"));
            detail.addProperty("title", string(plan, "title"));
            detail.add("specialprice", plan.get("specialPrice"));
            detail.add("price", plan.get("price"));
            detail.addProperty("pubdate", string(plan, "pubDate"));
            detail.addProperty("code", shown ? String.join(" ", codes) : "");
            detail.addProperty("codenum", games.size());
            detail.add("pubnum", expert.get("lastpub"));
            detail.add("hitnum", expert.get("lasthit"));
            detail.add("state", plan.get("state"));
            detail.addProperty("gameId", string(plan, "gameid"));
            return detail;
        }
    }

    /** follow 1 adds the expert "userid" to the account's follows, follow 0 removes it. */
    private static JsonElement follow(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        String account = account(server, request);
        JsonObject data = server.data("digital");
        synchronized (data) {
            JsonObject expert = expert(data, request.param("userid"));
            if (expert == null) {
                throw new BackendServer.ApiError(1, "专家不存在");
            }
            String follow = request.param("follow");
            JsonArray follows = follows(data, account);
            boolean followed = follows.contains(expert.get("userid"));
            if ("1".equals(follow) && !followed) {
                follows.add(expert.get("userid"));
                expert.addProperty("followNum", expert.get("followNum").getAsInt() + 1);
            } else if ("0".equals(follow) && followed) {
                follows.remove(expert.get("userid"));
                expert.addProperty("followNum", expert.get("followNum").getAsInt() - 1);
            } else if (!"0".equals(follow) && !"1".equals(follow)) {
                throw new BackendServer.ApiError(1, "关注类型错误");
            }
            return JsonNull.INSTANCE;
        }
    }

    /** A new unpaid order of the account for the plan "projid": its order id. */
    private static JsonElement order(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        String account = account(server, request);
        JsonObject data = server.data("digital");
        synchronized (data) {
            JsonObject plan = plan(data, request.param("projid"));
            if (plan.get("state").getAsInt() != 0) {
                throw new BackendServer.ApiError(1, "该方案已开奖，无法购买");
            }
            if (paidOrder(data, account, string(plan, "projid")) != null) {
                throw new BackendServer.ApiError(1, "您已购买该方案");
            }
            int id = data.get("nextOrderId").getAsInt();
            data.addProperty("nextOrderId", id + 1);
            JsonObject order = new JsonObject();
            order.addProperty("orderid", String.format("SZ%08d", id));
            order.addProperty("customid", account);
            order.addProperty("projid", string(plan, "projid"));
            order.addProperty("paid", false);
            data.getAsJsonArray("orders").add(order);
            JsonObject reply = new JsonObject();
            reply.addProperty("orderid", string(order, "orderid"));
            return reply;
        }
    }

    /**
     * Pays the account's order "orderid" of the plan "projid" with coins: the price (the special
     * price when there is one) leaves the balance; a short balance is refused with 3004.
     */
    private static JsonElement buy(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = UserApi.of(server).signedIn(request);
        String account = string(user, "customid");
        JsonObject data = server.data("digital");
        synchronized (data) {
            JsonObject plan = plan(data, request.param("projid"));
            JsonObject order = null;
            for (JsonElement e : data.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (string(o, "orderid").equals(request.param("orderid")) && string(o, "customid").equals(account)
                        && string(o, "projid").equals(string(plan, "projid"))) {
                    order = o;
                }
            }
            if (order == null || order.get("paid").getAsBoolean()) {
                throw new BackendServer.ApiError(1, "订单不存在或已支付");
            }
            int special = plan.get("specialPrice").getAsInt();
            int price = special > 0 ? special : plan.get("price").getAsInt();
            synchronized (server.data("users")) {
                double balance = UserApi.balance(user);
                if (balance < price) {
                    JsonObject short_ = new JsonObject();
                    short_.addProperty("balance", balance);
                    throw new BackendServer.ApiError(CODE_BALANCE_SHORT, "余额不足", short_);
                }
                UserApi.setBalance(user, balance - price);
            }
            order.addProperty("paid", true);
            JsonObject reply = new JsonObject();
            reply.addProperty("orderid", string(order, "orderid"));
            reply.addProperty("balance", UserApi.balance(user));
            return reply;
        }
    }

    private static String account(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        return string(UserApi.of(server).signedIn(request), "customid");
    }

    /** The signed-in account's customid; null for a request without a known token. */
    private static String accountOrNull(BackendServer server, BackendServer.Request request) {
        try {
            return account(server, request);
        } catch (BackendServer.ApiError e) {
            return null;
        }
    }

    private static JsonArray follows(JsonObject data, String account) {
        JsonObject follows = data.getAsJsonObject("follows");
        if (!follows.has(account)) {
            follows.add(account, new JsonArray());
        }
        return follows.getAsJsonArray(account);
    }

    private static JsonObject paidOrder(JsonObject data, String account, String projid) {
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (string(o, "customid").equals(account) && string(o, "projid").equals(projid) && o.get("paid").getAsBoolean()) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject expert(JsonObject data, String userid) {
        for (JsonElement e : data.getAsJsonArray("experts")) {
            if (string(e.getAsJsonObject(), "userid").equals(userid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject plan(JsonObject data, String projid) throws BackendServer.ApiError {
        for (JsonElement e : data.getAsJsonArray("plans")) {
            if (string(e.getAsJsonObject(), "projid").equals(projid)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(1, "方案不存在");
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}

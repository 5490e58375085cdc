/*
 * The account's own lists of the backend stand-in: the experts it follows (sports and digital) and
 * their plans, the experts it may follow, the plans it bought and its subscriptions. It keeps no
 * store of its own: the follows, purchases and subscriptions are those of the sports area
 * (MatchApi) and the digital area (DigitalApi), which the expert and plan pages create.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FollowApi {

    private FollowApi() {
    }

    static void register(BackendServer server) {
        server.on("/custom/recommendexpert.do", request -> recommendExperts(server, request));
        server.on("/custom/followExpertBatch.do", request -> followBatch(server, request));
        server.on("/custom/followexpertlist.do", request -> followedExperts(server, request));
        server.on("/custom/followexpertproj.do", request -> followedPlans(server, request));
        server.on("/custom/orderlist.do", request -> boughtPlans(server, request));
        server.on("/custom/ssbOrderList.do", request -> subscriptions(server, request));
        server.on("/digital/followexpertlist.do", request -> followedDigitalExperts(server, request));
        server.on("/digital/followexpertprojList.do", request -> digitalPlans(server, request, true));
        server.on("/digital/findorderlist.do", request -> digitalPlans(server, request, false));
    }

    // ---- sports experts ----

    /**
     * Experts to follow, most followed first: all of them for a logged-out user, those it doesn't
     * follow yet for a signed-in one; one page of them (pageNum from 1).
     */
    private static JsonElement recommendExperts(BackendServer server, BackendServer.Request request)
            throws BackendServer.ApiError {
        MatchApi match = MatchApi.of(server);
        String account = viewer(server, request);
        synchronized (match) {
            Set<String> followed = account == null ? new HashSet<>() : match.followedExperts(account);
            List<JsonObject> experts = new ArrayList<>();
            for (JsonElement e : match.experts()) {
                if (!followed.contains(e.getAsJsonObject().get("userid").getAsString())) {
                    experts.add(e.getAsJsonObject());
                }
            }
            experts.sort(Comparator.comparingInt((JsonObject expert) -> match.followers(expert)).reversed());
            JsonArray cards = new JsonArray();
            for (JsonObject expert : experts) {
                cards.add(expertCard(server, match, expert, false));
            }
            return list(cards, request);
        }
    }

    /** The signed-in account follows every expert of the "userids" parameters (code 1 for an unknown one). */
    private static JsonElement followBatch(BackendServer server, BackendServer.Request request)
            throws BackendServer.ApiError {
        String account = customId(UserApi.of(server).signedIn(request));
        String userIds = request.param("userids");
        if (userIds == null || userIds.isEmpty()) {
            throw new BackendServer.ApiError(1, "请选择要关注的专家");
        }
        MatchApi match = MatchApi.of(server);
        synchronized (match) {
            List<String> ids = new ArrayList<>();
            for (String id : userIds.split(",")) {
                ids.add(match.expert(id).get("userid").getAsString());
            }
            match.followedExperts(account).addAll(ids);
        }
        return JsonNull.INSTANCE;
    }

    /** One page of the experts the signed-in account follows, in the order it followed them. */
    private static JsonElement followedExperts(BackendServer server, BackendServer.Request request)
            throws BackendServer.ApiError {
        String account = customId(UserApi.of(server).signedIn(request));
        MatchApi match = MatchApi.of(server);
        synchronized (match) {
            JsonArray cards = new JsonArray();
            for (String id : match.followedExperts(account)) {
                cards.add(expertCard(server, match, match.expert(id), true));
            }
            return list(cards, request);
        }
    }

    /**
     * One page of the plans of the experts the signed-in account follows: state 0 those on sale
     * (soonest match first), 1 those whose match began (latest first).
     */
    private static JsonElement followedPlans(BackendServer server, BackendServer.Request request)
            throws BackendServer.ApiError {
        String account = customId(UserApi.of(server).signedIn(request));
        boolean started = started(request);
        MatchApi match = MatchApi.of(server);
        synchronized (match) {
            List<JsonObject[]> plans = new ArrayList<>();
            for (String id : match.followedExperts(account)) {
                JsonObject expert = match.expert(id);
                for (JsonElement p : expert.getAsJsonArray("plans")) {
                    if ((match.state(p.getAsJsonObject()) != 0) == started) {
                        plans.add(new JsonObject[]{expert, p.getAsJsonObject()});
                    }
                }
            }
            JsonArray items = new JsonArray();
            for (JsonObject[] ep : byKickoff(match, plans, started)) {
                items.add(match.listItem(ep[0], ep[1]));
            }
            return list(items, request);
        }
    }

    /**
     * One page (PageRecord) of the sports plans the signed-in account bought: state 0 those whose
     * match hasn't begun (soonest first), 1 those whose match began (latest first), each with its
     * match state and, once settled, its result.
     */
    private static JsonElement boughtPlans(BackendServer server, BackendServer.Request request)
            throws BackendServer.ApiError {
        String account = customId(UserApi.of(server).signedIn(request));
        boolean started = started(request);
        MatchApi match = MatchApi.of(server);
        synchronized (match) {
            List<JsonObject[]> plans = new ArrayList<>();
            Set<String> bought = match.bought(account);
            for (JsonElement e : match.experts()) {
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("plans")) {
                    JsonObject plan = p.getAsJsonObject();
                    if (bought.contains(plan.get("projid").getAsString()) && (match.state(plan) != 0) == started) {
                        plans.add(new JsonObject[]{e.getAsJsonObject(), plan});
                    }
                }
            }
            JsonArray items = new JsonArray();
            for (JsonObject[] ep : byKickoff(match, plans, started)) {
                JsonObject item = match.listItem(ep[0], ep[1]);
                int hit = ep[1].has("hit") ? ep[1].get("hit").getAsInt() : 0;
                item.addProperty("state", match.state(ep[1]));
                item.addProperty("hit", hit);
                item.addProperty("matches", 1);
                item.addProperty("matchHits", hit > 0 ? 1 : 0);
                items.add(item);
            }
            return MatchApi.page(items, request);
        }
    }

    /**
     * One page of the signed-in account's subscriptions, running ones first, each latest end
     * first: the expert and the end (epoch milliseconds).
     */
    private static JsonElement subscriptions(BackendServer server, BackendServer.Request request)
            throws BackendServer.ApiError {
        String account = customId(UserApi.of(server).signedIn(request));
        MatchApi match = MatchApi.of(server);
        synchronized (match) {
            List<Map.Entry<String, Long>> held = new ArrayList<>(match.subscriptions(account).entrySet());
            long now = System.currentTimeMillis();
            held.sort(Comparator.comparing((Map.Entry<String, Long> s) -> s.getValue() <= now)
                    .thenComparing(Map.Entry.<String, Long>comparingByValue().reversed()));
            JsonArray items = new JsonArray();
            for (Map.Entry<String, Long> subscription : held) {
                JsonObject expert = match.expert(subscription.getKey());
                JsonObject item = new JsonObject();
                item.add("userid", expert.get("userid"));
                item.add("nickid", expert.get("expertnick"));
                item.addProperty("photo", server.absolute(expert.get("uploadphoto").getAsString()));
                item.addProperty("enddate", subscription.getValue());
                items.add(item);
            }
            return list(items, request);
        }
    }

    /**
     * A sports expert as the follow lists show it (the app's SportsExpertInfo): its card, recent
     * record, followers, the plans it has on sale (projnum) and whether the account follows it.
     */
    private static JsonObject expertCard(BackendServer server, MatchApi match, JsonObject expert, boolean followed) {
        JsonObject card = new JsonObject();
        for (String key : new String[]{"userid", "expertnick", "label", "introduce", "gameid", "special", "level", "type"}) {
            card.add(key, expert.get(key));
        }
        card.addProperty("uploadphoto", server.absolute(expert.get("uploadphoto").getAsString()));
        List<JsonObject> settled = match.settled(expert, null);
        MatchApi.record(card, settled);
        int onSale = 0;
        for (JsonElement p : expert.getAsJsonArray("plans")) {
            onSale += match.state(p.getAsJsonObject()) == 0 ? 1 : 0;
        }
        card.addProperty("projnum", onSale);
        card.addProperty("follownum", match.followers(expert));
        card.addProperty("follow", followed ? 1 : 0);
        card.addProperty("followFlag", followed);
        return card;
    }

    /** The plans by their match start: soonest first, or latest first for started ones. */
    private static List<JsonObject[]> byKickoff(MatchApi match, List<JsonObject[]> plans, boolean latestFirst) {
        Comparator<JsonObject[]> byKickoff = Comparator.comparingLong(ep -> match.kickoff(ep[1]));
        plans.sort(latestFirst ? byKickoff.reversed() : byKickoff);
        return plans;
    }

    // ---- digital-lottery experts ----

    /** One page of the digital experts the signed-in account follows, in the order it followed them. */
    private static JsonElement followedDigitalExperts(BackendServer server, BackendServer.Request request)
            throws BackendServer.ApiError {
        String account = customId(UserApi.of(server).signedIn(request));
        JsonObject data = server.data("digital");
        synchronized (data) {
            JsonArray cards = new JsonArray();
            for (JsonElement id : DigitalApi.follows(data, account)) {
                JsonObject expert = DigitalApi.expert(data, id.getAsString());
                JsonObject card = expert.deepCopy();
                card.addProperty("uploadphoto", server.absolute(expert.get("uploadphoto").getAsString()));
                card.addProperty("followed", true);
                int undrawn = 0;
                for (JsonElement p : data.getAsJsonArray("plans")) {
                    JsonObject plan = p.getAsJsonObject();
                    undrawn += id.equals(plan.get("userid")) && plan.get("state").getAsInt() == 0 ? 1 : 0;
                }
                card.addProperty("projnum", undrawn);
                cards.add(card);
            }
            return list(cards, request);
        }
    }

    /**
     * One page of digital plans, newest first: of the experts the signed-in account follows
     * ({total, list}) or those it bought (a PageRecord); state 0 those not drawn yet, 1 those drawn.
     */
    private static JsonElement digitalPlans(BackendServer server, BackendServer.Request request, boolean followed)
            throws BackendServer.ApiError {
        String account = customId(UserApi.of(server).signedIn(request));
        boolean drawn = started(request);
        JsonObject data = server.data("digital");
        synchronized (data) {
            Set<String> chosen = new HashSet<>();
            if (followed) {
                for (JsonElement id : DigitalApi.follows(data, account)) {
                    chosen.add(id.getAsString());
                }
            } else {
                for (JsonElement o : data.getAsJsonArray("orders")) {
                    JsonObject order = o.getAsJsonObject();
                    if (account.equals(order.get("customid").getAsString()) && order.get("paid").getAsBoolean()) {
                        chosen.add(order.get("projid").getAsString());
                    }
                }
            }
            List<JsonObject> plans = new ArrayList<>();
            for (JsonElement p : data.getAsJsonArray("plans")) {
                JsonObject plan = p.getAsJsonObject();
                String key = plan.get(followed ? "userid" : "projid").getAsString();
                if (chosen.contains(key) && (plan.get("state").getAsInt() != 0) == drawn) {
                    plans.add(plan);
                }
            }
            plans.sort(Comparator.comparingLong((JsonObject plan) -> Long.parseLong(plan.get("pubDate").getAsString())).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject plan : plans) {
                items.add(DigitalApi.listRow(server, data, plan));
            }
            return followed ? list(items, request) : MatchApi.page(items, request);
        }
    }

    // ---- helpers ----

    /** The customid of the account whose token the request carries; null when it carries none. */
    private static String viewer(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        String token = request.param("usertoken");
        return token == null || token.isEmpty() ? null : customId(UserApi.of(server).signedIn(request));
    }

    private static String customId(JsonObject user) {
        return user.get("customid").getAsString();
    }

    /** "1" asks for the started ones, "0" for those not started; other states are refused. */
    private static boolean started(BackendServer.Request request) throws BackendServer.ApiError {
        String state = request.param("state");
        if (!"0".equals(state) && !"1".equals(state)) {
            throw new BackendServer.ApiError(1, "状态参数错误");
        }
        return "1".equals(state);
    }

    /** One page (pageNum from 1, pageSize items) as {total, list}. */
    private static JsonObject list(JsonArray items, BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject page = MatchApi.page(items, request);
        JsonObject list = new JsonObject();
        list.add("total", page.get("total"));
        list.add("list", page.get("datas"));
        return list;
    }
}

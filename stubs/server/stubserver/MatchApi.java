/*
 * The sports tips area of the backend stand-in: sports experts and their plans (data/experts.json;
 * publication times are hours from the stand-in's start; each plan's match is one of the live-score
 * area's, EventApi, whose teams and kick-off it shows), plan lists by game and price, leaderboards
 * computed from the experts' settled plans, the plan detail whose reason only its buyers (and the
 * expert's subscribers, or any logged-in user for a free plan) see, purchases and subscriptions paid
 * with the account's coins (UserApi.balance), and the experts each account follows. The plans of
 * a match, which the live-score area lists, are the plans here on that match.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class MatchApi {

    /** The account's coins don't cover the price; the reply's data holds its balance. */
    static final int CODE_BALANCE_SHORT = 3004;
    /** The expert offers no subscription. */
    static final int CODE_NO_SUBSCRIPTION = 1117;

    private static final long HOUR = 60 * 60 * 1000L;
    private static final int[] SUBSCRIPTION_DAYS = {7, 30, 90, 180};
    private static final Map<BackendServer, MatchApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendServer server;
    /** The moment the plans' hour offsets count from. */
    private final long start = System.currentTimeMillis();
    /** By account (customid): the ids of the experts it follows. */
    private final Map<String, Set<String>> follows = new HashMap<>();
    /** By account: the plans it bought. */
    private final Map<String, Set<String>> bought = new HashMap<>();
    /** By account, then expert: when its subscription ends (epoch milliseconds). */
    private final Map<String, Map<String, Long>> subscriptions = new HashMap<>();
    /** Plan and subscription orders by id. */
    private final Map<String, JsonObject> orders = new HashMap<>();
    private int nextOrder = 1;

    private MatchApi(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        MatchApi api = new MatchApi(server);
        BY_SERVER.put(server, api);
        JsonObject initial = server.data("experts").getAsJsonObject("follows");
        for (Map.Entry<String, JsonElement> account : initial.entrySet()) {
            for (JsonElement expert : account.getValue().getAsJsonArray()) {
                api.followedExperts(account.getKey()).add(expert.getAsString());
            }
        }
        server.on("/custom/projTypeList.do", api::planList);
        server.on("/custom/projlist.do", api::planList);
        server.on("/custom/compMaster.do", api::leaderboard);
        server.on("/custom/expertInfoNew.do", api::expertInfo);
        server.on("/custom/expertProj.do", api::expertPlans);
        server.on("/custom/getSubscriptionInfo.do", api::subscriptionInfo);
        server.on("/custom/createCustomSsbOrder.do", api::orderSubscription);
        server.on("/custom/buySsbOrder.do", api::buySubscription);
        server.on("/custom/projinfolook.do", api::planDetail);
        server.on("/custom/projbuystepone.do", api::orderPlan);
        server.on("/custom/projbuy.do", api::buyPlan);
        server.on("/custom/followExpert.do", api::follow);
    }

    /** The sports tips area of the server. */
    public static MatchApi of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** The live set of the expert ids the account (customid) follows; lock on this MatchApi to use it. */
    public synchronized Set<String> followedExperts(String customId) {
        return follows.computeIfAbsent(customId, k -> new LinkedHashSet<>());
    }

    // ---- lists and leaderboards ----

    /** The plans on the live-score match (itemid) of the game, newest first, as the lists show them. */
    synchronized JsonArray matchPlans(String itemid, String gameId) {
        List<JsonObject[]> plans = new ArrayList<>();
        for (JsonObject[] ep : plans()) {
            if (itemid.equals(matchId(ep[1])) && string(ep[1], "gameid").equals(gameId)) {
                plans.add(ep);
            }
        }
        plans.sort(Comparator.comparingLong((JsonObject[] ep) -> time(ep[1], "pubHours")).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject[] ep : plans) {
            items.add(listItem(ep[0], ep[1]));
        }
        return items;
    }

    /**
     * How many plans the live-score match (itemid) has, of every game. It takes no lock, so that
     * the live-score area may ask while it holds its own: the plans never change.
     */
    int planCount(String itemid) {
        int count = 0;
        for (JsonObject[] ep : plans()) {
            count += itemid.equals(matchId(ep[1])) ? 1 : 0;
        }
        return count;
    }

    /**
     * The plans on sale, newest first, one page (pageNum from 1): of one game when gameid is sent
     * (999, the home page's mix: of every game), free ones (price 0) for free=0 and paid ones for
     * free=1.
     */
    private synchronized JsonElement planList(BackendServer.Request request) throws BackendServer.ApiError {
        String gameId = request.param("gameid");
        String free = request.param("free");
        List<JsonObject[]> plans = new ArrayList<>();
        for (JsonObject[] ep : plans()) {
            JsonObject plan = ep[1];
            int price = plan.get("price").getAsInt();
            if (state(plan) != 0 || (gameId != null && !"999".equals(gameId) && !gameId.equals(string(plan, "gameid")))
                    || ("0".equals(free) && price > 0) || ("1".equals(free) && price == 0)) {
                continue;
            }
            plans.add(ep);
        }
        plans.sort(Comparator.comparingLong((JsonObject[] ep) -> time(ep[1], "pubHours")).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject[] ep : plans) {
            items.add(listItem(ep[0], ep[1]));
        }
        return page(items, request);
    }

    /**
     * One game's leaderboard from its settled plans: type 0 by hit rate (percent), 1 by the current
     * streak of hits, 2 by the earnings of the last seven days (percent of the stakes); experts
     * without a figure are left out.
     */
    private synchronized JsonElement leaderboard(BackendServer.Request request) throws BackendServer.ApiError {
        int type = request.intParam("type", -1);
        String gameId = request.param("gameid");
        if (type < 0 || type > 2) {
            throw new BackendServer.ApiError(1, "榜单类型错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : experts()) {
            JsonObject expert = e.getAsJsonObject();
            List<JsonObject> settled = settled(expert, gameId);
            Double figure = null;
            if (type == 0 && !settled.isEmpty()) {
                figure = 100.0 * hits(settled) / settled.size();
            } else if (type == 1 && streak(settled) > 0) {
                figure = (double) streak(settled);
            } else if (type == 2) {
                double staked = 0;
                double returned = 0;
                for (JsonObject plan : settled) {
                    if (kickoff(plan) >= System.currentTimeMillis() - 7 * 24 * HOUR) {
                        staked++;
                        returned += plan.get("hit").getAsInt() == 1 ? plan.get("sp").getAsDouble() : 0;
                    }
                }
                figure = staked == 0 ? null : 100 * (returned - staked) / staked;
            }
            if (figure == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userid", string(expert, "userid"));
            row.addProperty("nickid", string(expert, "expertnick"));
            row.addProperty("photo", server.absolute(string(expert, "uploadphoto")));
            for (String key : new String[]{"special", "level", "type"}) {
                row.add(key, expert.get(key));
            }
            row.addProperty("core", String.valueOf(Math.round(figure)));
            row.addProperty("figure", figure);
            int unbegun = 0;
            for (JsonElement p : expert.getAsJsonArray("plans")) {
                if (gameId.equals(string(p.getAsJsonObject(), "gameid")) && state(p.getAsJsonObject()) == 0) {
                    unbegun++;
                }
            }
            row.addProperty("unbegun", unbegun);
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((JsonObject row) -> row.get("figure").getAsDouble()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            row.remove("figure");
            list.add(row);
        }
        return list;
    }

    // ---- the expert page ----

    /** The expert (userid) with its record per game and whether the account follows it. */
    private synchronized JsonElement expertInfo(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject expert = expert(request.param("userid"));
        JsonObject viewer = viewer(request);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"userid", "expertnick", "label", "introduce", "gameid", "special", "level", "type"}) {
            info.add(key, expert.get(key));
        }
        info.addProperty("uploadphoto", server.absolute(string(expert, "uploadphoto")));
        String expertId = string(expert, "userid");
        info.addProperty("follow", viewer != null && followedExperts(customId(viewer)).contains(expertId) ? 1 : 0);
        int followers = 0;
        for (Set<String> followed : follows.values()) {
            followers += followed.contains(expertId) ? 1 : 0;
        }
        info.addProperty("follownum", expert.get("followBase").getAsInt() + followers);
        info.addProperty("projnum", expert.getAsJsonArray("plans").size());
        record(info, settled(expert, null));
        JsonArray grades = new JsonArray();
        Set<String> games = new LinkedHashSet<>();
        for (JsonElement p : expert.getAsJsonArray("plans")) {
            games.add(string(p.getAsJsonObject(), "gameid"));
        }
        for (String game : games) {
            List<JsonObject> settled = settled(expert, game);
            List<JsonObject> week = new ArrayList<>();
            for (JsonObject plan : settled) {
                if (kickoff(plan) >= System.currentTimeMillis() - 7 * 24 * HOUR) {
                    week.add(plan);
                }
            }
            JsonObject grade = new JsonObject();
            grade.addProperty("gameid", game);
            record(grade, settled);
            grade.addProperty("hitRate7", week.isEmpty() ? 0 : (double) hits(week) / week.size());
            List<String> trend = new ArrayList<>();
            for (int i = Math.min(7, settled.size()) - 1; i >= 0; i--) {
                trend.add(String.valueOf(settled.get(i).get("hit").getAsInt()));
            }
            grade.addProperty("lastTrend", String.join(",", trend));
            grades.add(grade);
        }
        info.add("gradeList", grades);
        return info;
    }

    /**
     * One page of the expert's plans: state 0 those on sale (soonest first), 1 those whose match
     * began (latest first).
     */
    private synchronized JsonElement expertPlans(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject expert = expert(request.param("userid"));
        boolean started = "1".equals(request.param("state"));
        List<JsonObject> plans = new ArrayList<>();
        for (JsonElement p : expert.getAsJsonArray("plans")) {
            if ((state(p.getAsJsonObject()) != 0) == started) {
                plans.add(p.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byKickoff = Comparator.comparingLong(plan -> kickoff(plan));
        plans.sort(started ? byKickoff.reversed() : byKickoff);
        JsonArray items = new JsonArray();
        for (JsonObject plan : plans) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"projid", "gameid", "title", "price", "refund"}) {
                item.add(key, plan.get(key));
            }
            item.addProperty("pubdate", String.valueOf(time(plan, "pubHours")));
            item.addProperty("state", state(plan));
            item.addProperty("hit", plan.has("hit") ? plan.get("hit").getAsInt() : -1);
            item.addProperty("matches", 1);
            item.addProperty("matchHits", plan.has("hit") ? plan.get("hit").getAsInt() : 0);
            item.add("match", match(plan));
            items.add(item);
        }
        JsonObject page = page(items, request);
        JsonObject reply = new JsonObject();
        reply.add("total", page.get("total"));
        reply.add("list", page.get("datas"));
        return reply;
    }

    /** The expert's subscription offer (code 1117 when it has none); status 1 while the account holds one. */
    private synchronized JsonElement subscriptionInfo(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject expert = expert(request.param("userid"));
        JsonObject offer = offer(expert);
        JsonObject viewer = viewer(request);
        JsonObject info = offer.deepCopy();
        long end = viewer == null ? 0 : subscribedUntil(customId(viewer), string(expert, "userid"));
        info.addProperty("status", end > System.currentTimeMillis() ? 1 : 0);
        info.addProperty("endDate", end);
        return info;
    }

    /** An order for the subscription ssbid of the expert, type the period (0 to 3: 7, 30, 90, 180 days). */
    private synchronized JsonElement orderSubscription(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = UserApi.of(server).signedIn(request);
        JsonObject expert = expert(request.param("userid"));
        JsonObject offer = offer(expert);
        if (!string(offer, "ssbid").equals(request.param("ssbid"))) {
            throw new BackendServer.ApiError(1, "订阅不存在");
        }
        int type = request.intParam("type", -1);
        if (type < 0 || type >= SUBSCRIPTION_DAYS.length) {
            throw new BackendServer.ApiError(1, "请选择订阅周期");
        }
        int days = SUBSCRIPTION_DAYS[type];
        JsonObject order = newOrder(user);
        order.addProperty("expert", string(expert, "userid"));
        order.addProperty("days", days);
        order.addProperty("cost", offer.get("reality" + days).getAsDouble());
        JsonObject reply = new JsonObject();
        reply.addProperty("ssbOrderid", string(order, "id"));
        synchronized (server.data("users")) {
            reply.addProperty("banlace", UserApi.balance(user));
        }
        return reply;
    }

    /** Pays the subscription order from the account's coins; the subscription runs on from its end. */
    private synchronized JsonElement buySubscription(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = UserApi.of(server).signedIn(request);
        JsonObject order = unpaidOrder(user, request.param("ssbOrderid"));
        if (!order.has("expert") || !string(order, "expert").equals(request.param("userid"))) {
            throw new BackendServer.ApiError(1, "订单不存在");
        }
        pay(user, order);
        Map<String, Long> held = subscriptions.computeIfAbsent(customId(user), k -> new HashMap<>());
        long from = Math.max(System.currentTimeMillis(), held.getOrDefault(string(order, "expert"), 0L));
        long end = from + order.get("days").getAsInt() * 24 * HOUR;
        held.put(string(order, "expert"), end);
        JsonObject reply = new JsonObject();
        reply.addProperty("endDate", end);
        return reply;
    }

    // ---- the plan detail and its purchase ----

    /**
     * The plan (projid) as the account sees it: the reason and the picks only for its buyers, the
     * expert's subscribers, and any logged-in user of a free plan.
     */
    private synchronized JsonElement planDetail(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject[] ep = plan(request.param("projid"));
        JsonObject expert = ep[0];
        JsonObject plan = ep[1];
        JsonObject viewer = viewer(request);
        String expertId = string(expert, "userid");
        String projId = string(plan, "projid");
        boolean paid = viewer != null && bought(customId(viewer)).contains(projId);
        boolean subscribed = viewer != null && subscribedUntil(customId(viewer), expertId) > System.currentTimeMillis();
        int price = plan.get("price").getAsInt();
        boolean unlocked = paid || subscribed || (price == 0 && viewer != null);
        int state = state(plan);

        JsonObject detail = new JsonObject();
        detail.addProperty("projid", projId);
        detail.addProperty("userid", expertId);
        detail.addProperty("nickid", string(expert, "expertnick"));
        detail.addProperty("headImgPath", server.absolute(string(expert, "uploadphoto")));
        for (String key : new String[]{"special", "level", "type"}) {
            detail.add(key, expert.get(key));
        }
        for (String key : new String[]{"gameid", "title", "price", "refund"}) {
            detail.add(key, plan.get(key));
        }
        detail.addProperty("state", state);
        detail.addProperty("pubDate", String.valueOf(time(plan, "pubHours")));
        detail.addProperty("remainTime", state == 0 ? Math.max(0, kickoff(plan) - System.currentTimeMillis()) : 0);
        detail.addProperty("follow", viewer != null && followedExperts(customId(viewer)).contains(expertId) ? 1 : 0);
        detail.addProperty("pay", paid ? 1 : 0);
        detail.addProperty("ssbstate", subscribed ? 1 : 0);
        detail.addProperty("ssbopen", expert.has("subscription"));
        detail.addProperty("visible", true);
        detail.addProperty("content", unlocked ? string(plan, "reason") : "");
        int buyers = 0;
        for (Set<String> plans : bought.values()) {
            buyers += plans.contains(projId) ? 1 : 0;
        }
        detail.addProperty("paynum", buyers);
        List<JsonObject> settled = settled(expert, string(plan, "gameid"));
        detail.addProperty("keephit", streak(settled));
        detail.addProperty("keephitmax", longestStreak(settled));
        if (paid) {
            for (JsonObject order : orders.values()) {
                if (order.get("paid").getAsBoolean() && projId.equals(string(order, "projid"))
                        && customId(viewer).equals(string(order, "account"))) {
                    detail.addProperty("orderid", string(order, "id"));
                    detail.addProperty("amountOfRelief", order.get("relief").getAsDouble());
                }
            }
        }
        JsonObject match = plan.getAsJsonObject("odds").deepCopy();
        JsonObject teams = event(plan);
        for (String key : new String[]{"name", "leagueName", "hn", "gn", "itemid", "mt"}) {
            match.add(key, teams.get(key));
        }
        match.addProperty("state", state >= 3 ? 4 : state);
        match.addProperty("hit", plan.has("hit") ? plan.get("hit").getAsInt() : -1);
        if (plan.has("score")) {
            match.add("score", plan.get("score"));
        }
        if (!unlocked && state < 3) {
            match.remove("code");
        }
        JsonArray matches = new JsonArray();
        matches.add(match);
        detail.add("matcharray", matches);
        return detail;
    }

    /**
     * Step one of buying a paid plan that is still on sale (for the 68/69 plays also while in play):
     * an order at its price, less the account's coupon couponId if one is sent.
     */
    private synchronized JsonElement orderPlan(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = UserApi.of(server).signedIn(request);
        JsonObject plan = plan(request.param("projid"))[1];
        String projId = string(plan, "projid");
        int price = plan.get("price").getAsInt();
        if (price <= 0) {
            throw new BackendServer.ApiError(1, "免费方案无需购买");
        }
        if (bought(customId(user)).contains(projId)) {
            throw new BackendServer.ApiError(1, "您已购买该方案");
        }
        String game = string(plan, "gameid");
        if (state(plan) != 0 && !(state(plan) == 1 && ("68".equals(game) || "69".equals(game)))) {
            throw new BackendServer.ApiError(1, "方案已截止购买");
        }
        double relief = 0;
        String couponId = request.param("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            relief = relief(coupon(user, couponId, price), price);
        }
        JsonObject order = newOrder(user);
        order.addProperty("projid", projId);
        order.addProperty("cost", price - relief);
        order.addProperty("relief", relief);
        if (relief > 0) {
            order.addProperty("couponId", couponId);
        }
        return order.get("id");
    }

    /** Pays the plan order from the account's coins (code 3004 with the balance when they don't cover it). */
    private synchronized JsonElement buyPlan(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = UserApi.of(server).signedIn(request);
        JsonObject order = unpaidOrder(user, request.param("orderid"));
        if (!order.has("projid") || !string(order, "projid").equals(request.param("projid"))) {
            throw new BackendServer.ApiError(1, "订单不存在");
        }
        pay(user, order);
        if (order.has("couponId")) {
            synchronized (server.data("users")) {
                coupon(user, string(order, "couponId"), order.get("cost").getAsDouble() + order.get("relief").getAsDouble())
                        .addProperty("used", true);
            }
        }
        bought(customId(user)).add(string(order, "projid"));
        return JsonNull.INSTANCE;
    }

    /** Follows (follow=1) or unfollows (follow=0) the expert userid for the account. */
    private synchronized JsonElement follow(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = UserApi.of(server).signedIn(request);
        String expertId = string(expert(request.param("userid")), "userid");
        String follow = request.param("follow");
        if ("1".equals(follow)) {
            followedExperts(customId(user)).add(expertId);
        } else if ("0".equals(follow)) {
            followedExperts(customId(user)).remove(expertId);
        } else {
            throw new BackendServer.ApiError(1, "关注状态错误");
        }
        return JsonNull.INSTANCE;
    }

    // ---- helpers ----

    /** The account whose token the request carries; null when it carries none (logged out). */
    private JsonObject viewer(BackendServer.Request request) throws BackendServer.ApiError {
        String token = request.param("usertoken");
        return token == null || token.isEmpty() ? null : UserApi.of(server).signedIn(request);
    }

    private static String customId(JsonObject user) {
        return user.get("customid").getAsString();
    }

    /** The live set of the plans (projid) the account bought; lock on this MatchApi to use it. */
    public synchronized Set<String> bought(String customId) {
        return bought.computeIfAbsent(customId, k -> new LinkedHashSet<>());
    }

    /**
     * The live map of the account's subscriptions: when each ends (epoch milliseconds) by expert;
     * lock on this MatchApi to use it.
     */
    public synchronized Map<String, Long> subscriptions(String customId) {
        return subscriptions.computeIfAbsent(customId, k -> new HashMap<>());
    }

    /** The expert's followers: its base count and the accounts that follow it. */
    int followers(JsonObject expert) {
        int followers = expert.get("followBase").getAsInt();
        for (Set<String> followed : follows.values()) {
            followers += followed.contains(string(expert, "userid")) ? 1 : 0;
        }
        return followers;
    }

    private long subscribedUntil(String customId, String expertId) {
        return subscriptions.getOrDefault(customId, Collections.emptyMap()).getOrDefault(expertId, 0L);
    }

    private JsonObject newOrder(JsonObject user) {
        JsonObject order = new JsonObject();
        order.addProperty("id", "O" + (100000 + nextOrder++));
        order.addProperty("account", customId(user));
        order.addProperty("paid", false);
        orders.put(string(order, "id"), order);
        return order;
    }

    private JsonObject unpaidOrder(JsonObject user, String orderId) throws BackendServer.ApiError {
        JsonObject order = orderId == null ? null : orders.get(orderId);
        if (order == null || !customId(user).equals(string(order, "account"))) {
            throw new BackendServer.ApiError(1, "订单不存在");
        }
        if (order.get("paid").getAsBoolean()) {
            throw new BackendServer.ApiError(1, "订单已支付");
        }
        return order;
    }

    /** Takes the order's cost from the account's coins, or refuses with 3004 and the balance. */
    private void pay(JsonObject user, JsonObject order) throws BackendServer.ApiError {
        synchronized (server.data("users")) {
            double balance = UserApi.balance(user);
            double cost = order.get("cost").getAsDouble();
            if (balance < cost) {
                JsonObject data = new JsonObject();
                data.addProperty("balance", balance);
                throw new BackendServer.ApiError(CODE_BALANCE_SHORT, "余额不足", data);
            }
            UserApi.setBalance(user, balance - cost);
        }
        order.addProperty("paid", true);
    }

    /**
     * The account's coupon that can pay part of the price now: an unused entry of its record's
     * "coupons" (as the recharge area keeps them) whose threshold "min" the price reaches, within
     * its dates (leadDays/endDays from now, or leadTime/endTime).
     */
    private JsonObject coupon(JsonObject user, String couponId, double price) throws BackendServer.ApiError {
        long now = System.currentTimeMillis();
        synchronized (server.data("users")) {
            if (user.has("coupons")) {
                for (JsonElement c : user.getAsJsonArray("coupons")) {
                    JsonObject coupon = c.getAsJsonObject();
                    long lead = coupon.has("leadDays") ? now + coupon.get("leadDays").getAsLong() * 24 * HOUR : coupon.get("leadTime").getAsLong();
                    long end = coupon.has("endDays") ? now + coupon.get("endDays").getAsLong() * 24 * HOUR : coupon.get("endTime").getAsLong();
                    if (couponId.equals(string(coupon, "couponId")) && !coupon.get("used").getAsBoolean()
                            && lead <= now && end >= now && price >= coupon.get("min").getAsDouble()) {
                        return coupon;
                    }
                }
            }
        }
        throw new BackendServer.ApiError(1, "优惠券不可用");
    }

    /** What the coupon takes off the price: "amount" coins, or for couponType 1 the price less amount tenths of it. */
    private static double relief(JsonObject coupon, double price) {
        double amount = coupon.get("amount").getAsDouble();
        return coupon.get("couponType").getAsInt() == 1 ? price - price * amount / 10 : Math.min(amount, price);
    }

    JsonArray experts() {
        return server.data("experts").getAsJsonArray("experts");
    }

    JsonObject expert(String userId) throws BackendServer.ApiError {
        for (JsonElement e : experts()) {
            if (string(e.getAsJsonObject(), "userid").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(1, "专家不存在");
    }

    private static JsonObject offer(JsonObject expert) throws BackendServer.ApiError {
        if (!expert.has("subscription")) {
            throw new BackendServer.ApiError(CODE_NO_SUBSCRIPTION, "该专家暂未开通订阅");
        }
        return expert.getAsJsonObject("subscription");
    }

    /** Every plan with its expert: {expert, plan}. */
    private List<JsonObject[]> plans() {
        List<JsonObject[]> all = new ArrayList<>();
        for (JsonElement e : experts()) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("plans")) {
                all.add(new JsonObject[]{e.getAsJsonObject(), p.getAsJsonObject()});
            }
        }
        return all;
    }

    private JsonObject[] plan(String projId) throws BackendServer.ApiError {
        for (JsonObject[] ep : plans()) {
            if (string(ep[1], "projid").equals(projId)) {
                return ep;
            }
        }
        throw new BackendServer.ApiError(1, "方案不存在");
    }

    /** 0 on sale, 1 in play, 3 settled (it has a result). */
    int state(JsonObject plan) {
        if (plan.has("hit")) {
            return 3;
        }
        return kickoff(plan) > System.currentTimeMillis() ? 0 : 1;
    }

    /** The plan's match in the live-score area (EventApi): itemid, name, league, teams and kick-off (mt). */
    private JsonObject event(JsonObject plan) {
        return EventApi.of(server).planMatch(matchId(plan));
    }

    /** The itemid of the plan's match. */
    private static String matchId(JsonObject plan) {
        return string(plan.getAsJsonObject("match"), "itemid");
    }

    long kickoff(JsonObject plan) {
        return event(plan).get("mt").getAsLong();
    }

    long time(JsonObject plan, String hoursKey) {
        return start + Math.round(plan.get(hoursKey).getAsDouble() * HOUR);
    }

    /** The expert's settled plans of the game (all games for null), latest match first. */
    List<JsonObject> settled(JsonObject expert, String gameId) {
        List<JsonObject> settled = new ArrayList<>();
        for (JsonElement p : expert.getAsJsonArray("plans")) {
            JsonObject plan = p.getAsJsonObject();
            if (plan.has("hit") && (gameId == null || gameId.equals(string(plan, "gameid")))) {
                settled.add(plan);
            }
        }
        settled.sort(Comparator.comparingLong((JsonObject plan) -> kickoff(plan)).reversed());
        return settled;
    }

    private static int hits(List<JsonObject> plans) {
        int hits = 0;
        for (JsonObject plan : plans) {
            hits += plan.get("hit").getAsInt() == 1 ? 1 : 0;
        }
        return hits;
    }

    /** Hits in a row from the latest settled plan back. */
    private static int streak(List<JsonObject> settled) {
        int streak = 0;
        while (streak < settled.size() && settled.get(streak).get("hit").getAsInt() == 1) {
            streak++;
        }
        return streak;
    }

    private static int longestStreak(List<JsonObject> settled) {
        int longest = 0;
        int run = 0;
        for (JsonObject plan : settled) {
            run = plan.get("hit").getAsInt() == 1 ? run + 1 : 0;
            longest = Math.max(longest, run);
        }
        return longest;
    }

    /** The recent record (last ten settled plans) and streaks into the object, as the app's entities read them. */
    static void record(JsonObject into, List<JsonObject> settled) {
        List<JsonObject> recent = settled.subList(0, Math.min(10, settled.size()));
        into.addProperty("lastpub", recent.size());
        into.addProperty("lasthit", hits(recent));
        into.addProperty("lasthitrate", recent.isEmpty() ? 0 : (double) hits(recent) / recent.size());
        into.addProperty("keephit", streak(settled));
        into.addProperty("keephitmax", longestStreak(settled));
    }

    /** A plan as the lists show it (the app's SportsExpertPlan). */
    JsonObject listItem(JsonObject expert, JsonObject plan) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"projid", "gameid", "title", "price", "refund"}) {
            item.add(key, plan.get(key));
        }
        for (String key : new String[]{"userid", "expertnick", "special", "level", "type", "label"}) {
            item.add(key, expert.get(key));
        }
        item.addProperty("uploadphoto", server.absolute(string(expert, "uploadphoto")));
        record(item, settled(expert, null));
        item.addProperty("pubDate", String.valueOf(time(plan, "pubHours")));
        item.addProperty("matchTime", String.valueOf(kickoff(plan)));
        item.add("match", match(plan));
        return item;
    }

    /** The plan's match: name, league, teams and start ("yyyy-MM-dd HH:mm:ss"). */
    private JsonObject match(JsonObject plan) {
        JsonObject teams = event(plan);
        JsonObject match = new JsonObject();
        for (String key : new String[]{"name", "leagueName", "hn", "gn"}) {
            match.add(key, teams.get(key));
        }
        match.addProperty("mt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(teams.get("mt").getAsLong())));
        return match;
    }

    /** One page (pageNum from 1, pageSize items) of the items with its number, size and the total. */
    static JsonObject page(JsonArray items, BackendServer.Request request) throws BackendServer.ApiError {
        int pageNum = request.intParam("pageNum", 1);
        int pageSize = request.intParam("pageSize", 20);
        if (pageNum < 1 || pageSize < 1) {
            throw new BackendServer.ApiError(1, "分页参数错误");
        }
        JsonArray datas = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < items.size() && i < pageNum * pageSize; i++) {
            datas.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("datas", datas);
        page.addProperty("pageNumber", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", items.size());
        return page;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

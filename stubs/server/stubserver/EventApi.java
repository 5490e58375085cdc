/*
 * The live-score area of the backend stand-in, from data/matches.json: football and basketball
 * matches with their states, scores and odds histories; the match lists by type (live, finished,
 * schedule), leagues and game type, paged and grouped by day; the follows of each account; the
 * heads of the detail pages; the data files the detail pages fetch from the static file host
 * (football JSON, basketball and odds-history XML), all computed from the matches; the experts'
 * plans per match (those of the sports tips area, MatchApi); and the live-score socket that
 * pushes score changes. Today's matches lie relative to the moment the server started ("offset"
 * minutes), the others on their day ("day", "time").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class EventApi {

    static final String FOOTBALL = "70";
    static final String BASKETBALL = "71";
    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;
    private static final String FOOTBALL_FILES = "/data/football/";
    private static final String[][] FOOTBALL_ODDS = {{"ou", "OP"}, {"ya", "YZ"}, {"dx", "DX"}, {"kl", "KL"}};

    private static final Map<BackendServer, EventApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendServer server;
    private final JsonObject data;
    private final long started = System.currentTimeMillis();
    private final LiveScoreSocket socket;

    private EventApi(BackendServer server) throws IOException {
        this.server = server;
        this.data = server.data("matches");
        this.socket = new LiveScoreSocket();
    }

    static void register(BackendServer server) {
        EventApi api;
        try {
            api = new EventApi(server);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the live-score socket", e);
        }
        BY_SERVER.put(server, api);
        server.onStop(api.socket);
        server.on("/custom/jczqMatchlist.do", request -> api.footballList(request, false));
        server.on("/custom/sfcMatches.do", request -> api.footballList(request, true));
        server.on("/custom/jczqMatchFollows.do", request -> api.followList(request, FOOTBALL));
        server.on("/custom/basketMatches.do", api::basketballList);
        server.on("/custom/basketFollowMatches.do", request -> api.followList(request, BASKETBALL));
        server.on("/custom/findLeagues.do", api::leagues);
        server.on("/custom/followMatch.do", api::follow);
        server.on("/custom/footTitle.do", api::footballTitle);
        server.on("/custom/basketTitle.do", api::basketballTitle);
        server.on("/custom/projlistbymatch.do", api::plans);
        server.on("/custom/detail.do", api::historyDetail);
        server.onFiles(FOOTBALL_FILES, api::footballFile);
        server.onFiles("/qtjsbf/asia/oddsdetail/", api::footballOddsHistory);
        server.onFiles("/data/qtjsbf/", api::bifa);
        server.onFiles("/lqzlk/data/mobile/", api::basketballFile);
    }

    /** The live-score area of the server. */
    public static EventApi of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** The address of the live-score socket. */
    public String socketUrl() {
        return socket.url();
    }

    /** Whether an app has subscribed to the sport's live scores ("70" or "71"). */
    public boolean hasScoreSubscriber(String sport) {
        return socket.hasSubscriber(channel(sport));
    }

    /**
     * A score change of a match in play: the match takes the scores (and the state, when not null)
     * and every app subscribed to its sport is told as the live-score feed tells it. The count of
     * apps told.
     */
    public int changeScore(String itemid, int hscore, int gscore, Integer state) {
        synchronized (data) {
            JsonObject match = matchOrNull(itemid);
            if (match == null) {
                throw new IllegalArgumentException("no match " + itemid);
            }
            boolean football = isFootball(match);
            match.addProperty("hscore", hscore);
            match.addProperty("gscore", gscore);
            if (state != null) {
                match.addProperty("state", state);
            }
            JsonObject row = new JsonObject();
            if (football) {
                row.addProperty("sid", itemid);
                row.addProperty("type", match.get("state").getAsInt());
                row.addProperty("hg", hscore);
                row.addProperty("ag", gscore);
                row.addProperty("time", timeText(halfStart(match)));
            } else {
                row.addProperty("id", match.get("rid").getAsString());
                row.addProperty("code", match.get("state").getAsInt());
                row.addProperty("hsc", hscore);
                row.addProperty("gsc", gscore);
                row.addProperty("time", string(match, "clock"));
                row.addProperty("st", match.get("isNCAA").getAsString());
            }
            JsonArray rows = new JsonArray();
            rows.add(row);
            JsonObject body = new JsonObject();
            body.add("row", rows);
            body.addProperty("time", timeText(System.currentTimeMillis()));
            JsonObject message = new JsonObject();
            message.addProperty("kind", football ? "zq" : "lq");
            message.addProperty("changebf", 1);
            message.add("rows", body);
            return socket.push(channel(football ? FOOTBALL : BASKETBALL), message.toString());
        }
    }

    private static String channel(String sport) {
        return FOOTBALL.equals(sport) ? "zq-7" : "lq";
    }

    // ---- lists ----

    private JsonElement footballList(BackendServer.Request request, boolean sfc) {
        int type = request.intParam("type", 0);
        int gameType = sfc ? 2 : request.intParam("gameType", 0);
        Set<String> lids = ids(request.param("lid"));
        JsonObject user = userOrNull(request);
        synchronized (data) {
            List<JsonObject> matches = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("football")) {
                JsonObject m = e.getAsJsonObject();
                if ((sfc || inList(m, type)) && ofGameType(m, gameType) && (lids.isEmpty() || lids.contains(m.get("lid").getAsString()))) {
                    matches.add(m);
                }
            }
            return page(matches, sfc ? 0 : type, request, user, FOOTBALL);
        }
    }

    private JsonElement basketballList(BackendServer.Request request) {
        int type = request.intParam("type", 0);
        JsonObject user = userOrNull(request);
        synchronized (data) {
            List<JsonObject> matches = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("basketball")) {
                if (inList(e.getAsJsonObject(), type)) {
                    matches.add(e.getAsJsonObject());
                }
            }
            return page(matches, type, request, user, BASKETBALL);
        }
    }

    /** The user's followed matches of the sport (in the leagues "lid", all when empty), by time. */
    private JsonElement followList(BackendServer.Request request, String sport) throws BackendServer.ApiError {
        JsonObject user = UserApi.of(server).signedIn(request);
        Set<String> lids = ids(request.param("lid"));
        synchronized (data) {
            Set<String> followed = follows(user, sport);
            List<JsonObject> matches = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray(FOOTBALL.equals(sport) ? "football" : "basketball")) {
                JsonObject m = e.getAsJsonObject();
                if (followed.contains(m.get("itemid").getAsString()) && (lids.isEmpty() || lids.contains(m.get("lid").getAsString()))) {
                    matches.add(m);
                }
            }
            return page(matches, 2, request, user, sport);
        }
    }

    /**
     * List types: 0 live (in play, or starting later on its data day 0, which a match set by its
     * offset from the start keeps when its kick-off passes midnight), 1 finished, 2 schedule (not
     * started), 3 followed (all).
     */
    private boolean inList(JsonObject m, int type) {
        switch (type) {
            case 0:
                return playing(m) || (notStarted(m) && m.get("day").getAsInt() <= 0);
            case 1:
                return finished(m);
            case 2:
                return notStarted(m);
            default:
                return true;
        }
    }

    /** Game types: 0 all, 1 jingcai, 2 sfc (the 14-match pool). */
    private static boolean ofGameType(JsonObject m, int gameType) {
        return gameType == 1 ? m.get("jc").getAsInt() == 1 : gameType != 2 || m.get("sfc").getAsInt() == 1;
    }

    /** A match as the tips area shows a plan's: itemid, name, league, teams (hn, gn) and kick-off (mt, epoch ms). */
    public JsonObject planMatch(String itemid) {
        synchronized (data) {
            JsonObject m = matchOrNull(itemid);
            JsonObject match = new JsonObject();
            match.addProperty("itemid", itemid);
            match.addProperty("name", name(m));
            match.addProperty("leagueName", leagueName(m));
            match.addProperty("hn", string(m, "hname"));
            match.addProperty("gn", string(m, "gname"));
            match.addProperty("mt", matchTime(m));
            return match;
        }
    }

    /**
     * The matches of these ids that have not finished, as the lists show them, soonest first (the
     * home page's hot matches), their state in the codes of the home page's reader: 0 not started,
     * 1 in play, 3 otherwise.
     */
    public JsonArray openMatches(List<String> itemids) {
        synchronized (data) {
            List<JsonObject> open = new ArrayList<>();
            for (String itemid : itemids) {
                JsonObject m = matchOrNull(itemid);
                if (m != null && !finished(m)) {
                    open.add(m);
                }
            }
            open.sort(Comparator.comparingLong(this::matchTime));
            JsonArray rows = new JsonArray();
            for (JsonObject m : open) {
                JsonObject row = row(m, Collections.emptySet());
                row.addProperty("state", notStarted(m) ? 0 : playing(m) ? 1 : 3);
                rows.add(row);
            }
            return rows;
        }
    }

    /**
     * The page (pageNum from 1, pageSize) of the matches, finished ones newest first and the others
     * soonest first, grouped by day as the lists show them.
     */
    private JsonObject page(List<JsonObject> matches, int type, BackendServer.Request request, JsonObject user, String sport) {
        Comparator<JsonObject> byTime = Comparator.comparingLong(this::matchTime);
        matches.sort(type == 1 ? byTime.reversed() : byTime);
        int pageNum = Math.max(1, request.intParam("pageNum", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 20));
        Set<String> followed = user == null ? Collections.emptySet() : follows(user, sport);
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(matches.size(), pageNum * pageSize); i++) {
            JsonObject m = matches.get(i);
            days.computeIfAbsent(dayText(matchTime(m)), d -> new JsonArray()).add(row(m, followed));
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("day", day.getKey());
            group.addProperty("dayLong", dayStart(day.getValue().get(0).getAsJsonObject().get("matchTime").getAsLong()));
            group.add("list", day.getValue());
            groups.add(group);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", matches.size());
        page.add("data", groups);
        return page;
    }

    /** A match as the lists show it. */
    private JsonObject row(JsonObject m, Set<String> followed) {
        boolean football = isFootball(m);
        JsonObject row = new JsonObject();
        row.addProperty("itemid", m.get("itemid").getAsString());
        row.addProperty("rid", string(m, "rid"));
        row.addProperty("lid", m.get("lid").getAsString());
        row.addProperty("leagueName", leagueName(m));
        row.addProperty("name", name(m));
        row.addProperty("hname", m.get("hname").getAsString());
        row.addProperty("gname", m.get("gname").getAsString());
        long time = matchTime(m);
        row.addProperty("matchTime", time);
        row.addProperty("matchDayStr", dayText(time));
        row.addProperty("state", m.get("state").getAsInt());
        row.addProperty("hscore", m.get("hscore").getAsInt());
        row.addProperty("gscore", m.get("gscore").getAsInt());
        row.addProperty("progressTime", progressTime(m));
        JsonArray live = m.has("live") ? m.getAsJsonArray("live") : new JsonArray();
        row.addProperty("live", live.size() > 0 ? live.get(0).getAsJsonObject().get("name").getAsString() + " 直播中" : "");
        row.addProperty("projs", planCount(m.get("itemid").getAsString()));
        row.addProperty("follow", followed.contains(m.get("itemid").getAsString()) ? 1 : 0);
        row.addProperty("isNCAA", football ? 0 : m.get("isNCAA").getAsInt());
        row.addProperty("spf", string(m, "spf"));
        row.addProperty("rfsf", string(m, "rfsf"));
        row.addProperty("position1", string(m, "position1"));
        return row;
    }

    /** The football leagues of the list type's matches of the game type, most matches first. */
    private JsonElement leagues(BackendServer.Request request) {
        int type = request.intParam("type", 0);
        int gameType = request.intParam("gameType", 0);
        synchronized (data) {
            Map<String, Integer> counts = new HashMap<>();
            for (JsonElement e : data.getAsJsonArray("football")) {
                JsonObject m = e.getAsJsonObject();
                if ((type == 3 || inList(m, type)) && ofGameType(m, gameType)) {
                    counts.merge(m.get("lid").getAsString(), 1, Integer::sum);
                }
            }
            List<JsonObject> leagues = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("leagues")) {
                JsonObject league = e.getAsJsonObject();
                Integer count = counts.get(league.get("lid").getAsString());
                if (count != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("lid", league.get("lid").getAsString());
                    item.addProperty("name", league.get("name").getAsString());
                    item.addProperty("count", count);
                    item.addProperty("isFiveLeague", league.get("five").getAsInt());
                    leagues.add(item);
                }
            }
            leagues.sort(Comparator.comparingInt((JsonObject l) -> l.get("count").getAsInt()).reversed());
            JsonArray result = new JsonArray();
            leagues.forEach(result::add);
            return result;
        }
    }

    // ---- follows ----

    /** type 1 follows the match (itemid), 0 unfollows it, for the signed-in user. */
    private JsonElement follow(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = UserApi.of(server).signedIn(request);
        String itemid = request.param("itemid");
        String type = request.param("type");
        if (!"0".equals(type) && !"1".equals(type)) {
            throw new BackendServer.ApiError(1, "关注类型错误");
        }
        synchronized (data) {
            JsonObject match = matchOrNull(itemid);
            if (match == null) {
                throw new BackendServer.ApiError(1, "赛事不存在");
            }
            String sport = isFootball(match) ? FOOTBALL : BASKETBALL;
            JsonObject all = data.getAsJsonObject("follows");
            String key = user.get("customid").getAsString();
            if (!all.has(key)) {
                all.add(key, new JsonObject());
            }
            JsonObject mine = all.getAsJsonObject(key);
            if (!mine.has(sport)) {
                mine.add(sport, new JsonArray());
            }
            JsonArray ids = mine.getAsJsonArray(sport);
            ids.remove(new JsonPrimitive(itemid));
            if ("1".equals(type)) {
                ids.add(itemid);
            }
            JsonObject result = new JsonObject();
            result.addProperty("gameid", sport);
            result.addProperty("itemid", itemid);
            result.addProperty("type", Integer.parseInt(type));
            return result;
        }
    }

    private Set<String> follows(JsonObject user, String sport) {
        Set<String> ids = new HashSet<>();
        JsonObject mine = data.getAsJsonObject("follows").getAsJsonObject(user.get("customid").getAsString());
        if (mine != null && mine.has(sport)) {
            for (JsonElement e : mine.getAsJsonArray(sport)) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private JsonObject userOrNull(BackendServer.Request request) {
        try {
            return UserApi.of(server).signedIn(request);
        } catch (BackendServer.ApiError e) {
            return null;
        }
    }

    // ---- detail heads ----

    private JsonElement footballTitle(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = userOrNull(request);
        synchronized (data) {
            JsonObject m = match(request.param("itemid"), "football");
            JsonObject head = title(m, user, FOOTBALL);
            head.addProperty("hhscore", m.has("hhscore") ? m.get("hhscore").getAsString() : "");
            head.addProperty("hgscore", m.has("hgscore") ? m.get("hgscore").getAsString() : "");
            head.addProperty("jc", m.get("jc").getAsInt());
            String files = FOOTBALL_FILES + m.get("itemid").getAsString() + "/";
            JsonObject path = new JsonObject();
            path.addProperty("fundamentalPath", files + "fundamental.json");
            path.addProperty("lineupPath", files + "lineup.json");
            path.addProperty("technicalSidePath", files + "technical.json");
            path.addProperty("matchEventPath", files + "events.json");
            path.addProperty("technicalStatisticsPath", files + "statistics.json");
            path.addProperty("startingLineupPath", files + "startinglineup.json");
            for (String[] kind : FOOTBALL_ODDS) {
                path.addProperty("odds" + Character.toUpperCase(kind[0].charAt(0)) + kind[0].substring(1) + "Path", files + "odds/" + kind[0] + ".json");
            }
            head.add("path", path);
            return head;
        }
    }

    private JsonElement basketballTitle(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = userOrNull(request);
        synchronized (data) {
            JsonObject m = match(request.param("itemid"), "basketball");
            JsonObject head = title(m, user, BASKETBALL);
            head.addProperty("rid", m.get("rid").getAsString());
            head.addProperty("isNCAA", m.get("isNCAA").getAsInt());
            return head;
        }
    }

    private JsonObject title(JsonObject m, JsonObject user, String sport) {
        String itemid = m.get("itemid").getAsString();
        JsonObject head = new JsonObject();
        head.addProperty("itemid", itemid);
        head.addProperty("lid", m.get("lid").getAsString());
        head.addProperty("leagueName", leagueName(m));
        head.addProperty("name", name(m));
        head.addProperty("hname", m.get("hname").getAsString());
        head.addProperty("gname", m.get("gname").getAsString());
        head.addProperty("matchTime", matchTime(m));
        head.addProperty("state", m.get("state").getAsInt());
        int hs = m.get("hscore").getAsInt();
        int gs = m.get("gscore").getAsInt();
        head.addProperty("hscore", hs < 0 ? "" : String.valueOf(hs));
        head.addProperty("gscore", gs < 0 ? "" : String.valueOf(gs));
        head.addProperty("follow", user != null && follows(user, sport).contains(itemid) ? 1 : 0);
        head.addProperty("projs", String.valueOf(planCount(itemid)));
        JsonArray live = new JsonArray();
        if (m.has("live")) {
            for (JsonElement e : m.getAsJsonArray("live")) {
                JsonObject source = e.getAsJsonObject().deepCopy();
                source.addProperty("url", server.absolute(source.get("url").getAsString()));
                live.add(source);
            }
        }
        head.add("liveList", live);
        JsonObject share = new JsonObject();
        share.addProperty("title", m.get("hname").getAsString() + " VS " + m.get("gname").getAsString());
        share.addProperty("subTitle", leagueName(m) + " " + timeText(matchTime(m)).substring(0, 16));
        share.addProperty("shareUrl", server.absolute("/static/event/" + itemid + ".html"));
        share.addProperty("logo", "");
        head.add("share", share);
        return head;
    }

    // ---- plans ----

    /**
     * The experts' plans of the match (itemid) for the play type (gameid), a page of pageSize: the
     * sports tips area's (MatchApi) plans on that match.
     */
    private JsonElement plans(BackendServer.Request request) throws BackendServer.ApiError {
        String itemid = request.param("itemid");
        int pageNum = Math.max(1, request.intParam("pageNum", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 20));
        synchronized (data) {
            match(itemid);
        }
        JsonArray plans = MatchApi.of(server).matchPlans(itemid, request.param("gameid"));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(plans.size(), pageNum * pageSize); i++) {
            list.add(plans.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", plans.size());
        page.add("list", list);
        return page;
    }

    private int planCount(String itemid) {
        return MatchApi.of(server).planCount(itemid);
    }

    // ---- football files ----

    /** /data/football/{itemid}/{file}: the match's data files, computed from the matches. */
    private String footballFile(BackendServer.Request request) {
        String[] parts = request.path.substring(FOOTBALL_FILES.length()).split("/", 2);
        synchronized (data) {
            JsonObject m = parts.length == 2 ? matchOrNull(parts[0]) : null;
            if (m == null || !isFootball(m)) {
                return null;
            }
            switch (parts[1]) {
                case "fundamental.json":
                    return fundamental(m).toString();
                case "lineup.json":
                    return squads(m).toString();
                case "technical.json":
                    return technical(m).toString();
                case "events.json":
                    return m.has("events") ? events(m).toString() : null;
                case "statistics.json":
                    return m.has("stats") ? m.getAsJsonObject("stats").toString() : null;
                case "startinglineup.json":
                    return startingLineup(m).toString();
                default:
                    for (String[] kind : FOOTBALL_ODDS) {
                        if (parts[1].equals("odds/" + kind[0] + ".json")) {
                            return oddsList(m, kind[0]).toString();
                        }
                    }
                    return null;
            }
        }
    }

    private JsonObject fundamental(JsonObject m) {
        String host = m.get("hname").getAsString();
        String guest = m.get("gname").getAsString();
        JsonObject basics = new JsonObject();
        basics.addProperty("hn", host);
        basics.addProperty("gn", guest);
        basics.add("mZhuCredit", credit(m.get("lid").getAsString(), host));
        basics.add("mKeCredit", credit(m.get("lid").getAsString(), guest));
        List<JsonObject> meetings = new ArrayList<>();
        List<JsonObject> hostRecent = new ArrayList<>();
        List<JsonObject> guestRecent = new ArrayList<>();
        List<JsonObject> hostComing = new ArrayList<>();
        List<JsonObject> guestComing = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("football")) {
            JsonObject o = e.getAsJsonObject();
            if (o == m) continue;
            boolean hasHost = plays(o, host);
            boolean hasGuest = plays(o, guest);
            if (finished(o)) {
                if (hasHost && hasGuest) meetings.add(o);
                if (hasHost) hostRecent.add(o);
                if (hasGuest) guestRecent.add(o);
            } else if (notStarted(o) && matchTime(o) > matchTime(m)) {
                if (hasHost) hostComing.add(o);
                if (hasGuest) guestComing.add(o);
            }
        }
        basics.add("mHistoryData", standings(meetings, true));
        basics.add("mHData", standings(hostRecent, true));
        basics.add("mGData", standings(guestRecent, true));
        basics.add("mCommingHData", standings(hostComing, false));
        basics.add("mCommingGData", standings(guestComing, false));
        return basics;
    }

    /**
     * The team's league record from the league's finished matches: "played,won,drawn,lost,for,
     * against" overall (all 0 when it played none), and at home and away with points and rank
     * added (null when it played none there).
     */
    private JsonElement credit(String lid, String team) {
        Map<String, int[]> all = new HashMap<>();
        Map<String, int[]> home = new HashMap<>();
        Map<String, int[]> away = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("football")) {
            JsonObject o = e.getAsJsonObject();
            if (!finished(o) || !lid.equals(o.get("lid").getAsString())) continue;
            int hs = o.get("hscore").getAsInt();
            int gs = o.get("gscore").getAsInt();
            record(all, o.get("hname").getAsString(), hs, gs);
            record(all, o.get("gname").getAsString(), gs, hs);
            record(home, o.get("hname").getAsString(), hs, gs);
            record(away, o.get("gname").getAsString(), gs, hs);
        }
        all.putIfAbsent(team, new int[6]);
        JsonObject credit = new JsonObject();
        credit.addProperty("teamName", team);
        credit.addProperty("rank", String.valueOf(rank(all, team)));
        credit.addProperty("points", String.valueOf(points(all.get(team))));
        credit.addProperty("all", recordText(all.get(team)));
        credit.addProperty("host", home.containsKey(team) ? recordText(home.get(team)) + "," + points(home.get(team)) + "," + rank(home, team) : null);
        credit.addProperty("guest", away.containsKey(team) ? recordText(away.get(team)) + "," + points(away.get(team)) + "," + rank(away, team) : null);
        return credit;
    }

    private static void record(Map<String, int[]> table, String team, int goalsFor, int goalsAgainst) {
        int[] r = table.computeIfAbsent(team, t -> new int[6]);
        r[0]++;
        r[goalsFor > goalsAgainst ? 1 : goalsFor == goalsAgainst ? 2 : 3]++;
        r[4] += goalsFor;
        r[5] += goalsAgainst;
    }

    private static int points(int[] r) {
        return r[1] * 3 + r[2];
    }

    private static String recordText(int[] r) {
        return r[0] + "," + r[1] + "," + r[2] + "," + r[3] + "," + r[4] + "," + r[5];
    }

    /** 1 + the teams ahead: more points, or as many with a better goal difference. */
    private static int rank(Map<String, int[]> table, String team) {
        int[] own = table.get(team);
        int ahead = 0;
        for (int[] r : table.values()) {
            if (points(r) > points(own) || (points(r) == points(own) && r[4] - r[5] > own[4] - own[5])) {
                ahead++;
            }
        }
        return ahead + 1;
    }

    /** Matches as the analysis lists them, newest first when past, soonest first when coming. */
    private JsonArray standings(List<JsonObject> matches, boolean past) {
        Comparator<JsonObject> byTime = Comparator.comparingLong(this::matchTime);
        matches.sort(past ? byTime.reversed() : byTime);
        JsonArray list = new JsonArray();
        for (JsonObject o : matches.subList(0, Math.min(6, matches.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("matchId", o.get("itemid").getAsString());
            item.addProperty("ln", leagueName(o));
            item.addProperty("hn", o.get("hname").getAsString());
            item.addProperty("gn", o.get("gname").getAsString());
            item.addProperty("time", dayText(matchTime(o)));
            if (past) {
                item.addProperty("hsc", o.get("hscore").getAsString());
                item.addProperty("asc", o.get("gscore").getAsString());
            } else {
                long days = (dayStart(matchTime(o)) - dayStart(started)) / DAY;
                item.addProperty("mCommingLater", days == 0 ? "今天" : days + "天后");
            }
            list.add(item);
        }
        return list;
    }

    private JsonObject squads(JsonObject m) {
        JsonObject squads = new JsonObject();
        String host = m.get("hname").getAsString();
        String guest = m.get("gname").getAsString();
        squads.addProperty("playAname", host);
        squads.addProperty("playBname", guest);
        squads.addProperty("allPlayerA", squadText(host, false));
        squads.addProperty("weakPlayerA", squadText(host, true));
        squads.addProperty("allPlayerB", squadText(guest, false));
        squads.addProperty("weakPlayerB", squadText(guest, true));
        return squads;
    }

    /** The team's squad rows, comma-separated; absent ones (injured, doubtful, suspended) only. */
    private String squadText(String team, boolean absentOnly) {
        List<String> rows = new ArrayList<>();
        JsonArray squad = data.getAsJsonObject("squads").getAsJsonArray(team);
        if (squad != null) {
            for (JsonElement e : squad) {
                String kind = e.getAsString().substring(e.getAsString().lastIndexOf('-') + 1);
                if (!absentOnly || kind.matches("[345]")) {
                    rows.add(e.getAsString());
                }
            }
        }
        return String.join(",", rows);
    }

    private JsonObject technical(JsonObject m) {
        String host = m.get("hname").getAsString();
        String guest = m.get("gname").getAsString();
        double[] h = form(host);
        double[] g = form(guest);
        JsonObject technical = new JsonObject();
        technical.addProperty("titles", "场均进球,场均失球,胜率");
        technical.addProperty("hvalues", String.format(Locale.US, "%.1f,%.1f,%.0f%%", h[0], h[1], h[2]));
        technical.addProperty("gvalues", String.format(Locale.US, "%.1f,%.1f,%.0f%%", g[0], g[1], g[2]));
        JsonArray traits = new JsonArray();
        JsonObject all = data.getAsJsonObject("traits");
        traits.add(all.has(host) ? all.get(host) : new JsonObject());
        traits.add(all.has(guest) ? all.get(guest) : new JsonObject());
        technical.add("teachDatas", traits);
        return technical;
    }

    /** The team's goals for and against per finished match, and the share of them won in %. */
    private double[] form(String team) {
        int played = 0, won = 0, goalsFor = 0, goalsAgainst = 0;
        for (JsonElement e : data.getAsJsonArray("football")) {
            JsonObject o = e.getAsJsonObject();
            if (!finished(o) || !plays(o, team)) continue;
            boolean home = team.equals(o.get("hname").getAsString());
            int own = o.get(home ? "hscore" : "gscore").getAsInt();
            int other = o.get(home ? "gscore" : "hscore").getAsInt();
            played++;
            goalsFor += own;
            goalsAgainst += other;
            if (own > other) won++;
        }
        return played == 0 ? new double[3] : new double[]{(double) goalsFor / played, (double) goalsAgainst / played, 100.0 * won / played};
    }

    private JsonArray events(JsonObject m) {
        JsonArray events = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("events")) {
            JsonArray ev = e.getAsJsonArray();
            JsonObject event = new JsonObject();
            event.addProperty("time", ev.get(0).getAsString());
            event.addProperty("tType", ev.get(1).getAsString());
            event.addProperty("eType", ev.get(2).getAsString());
            event.addProperty("pName", ev.get(3).getAsString());
            events.add(event);
        }
        return events;
    }

    /** Starters (kind 1) and substitutes (kind 0) of both squads as "number-name". */
    private JsonObject startingLineup(JsonObject m) {
        JsonObject lineup = new JsonObject();
        String[] sides = {m.get("hname").getAsString(), m.get("gname").getAsString()};
        String[][] keys = {{"hsfData", "htbData", "ZxPlayerA"}, {"gsfData", "gtbData", "ZxPlayerB"}};
        for (int s = 0; s < 2; s++) {
            JsonArray starters = new JsonArray();
            JsonArray subs = new JsonArray();
            JsonArray squad = data.getAsJsonObject("squads").getAsJsonArray(sides[s]);
            if (squad != null) {
                for (JsonElement e : squad) {
                    String[] f = e.getAsString().split("[-/]");
                    String kind = f[f.length - 1];
                    if ("1".equals(kind)) starters.add(f[0] + "-" + f[1]);
                    else if ("0".equals(kind)) subs.add(f[0] + "-" + f[1]);
                }
            }
            lineup.add(keys[s][0], starters);
            lineup.add(keys[s][1], subs);
            lineup.addProperty(keys[s][2], starters.size() == 11 ? sides[s] + " 4-3-3" : "");
        }
        return lineup;
    }

    /**
     * The companies' odds of the kind (ou European, ya Asian, dx over/under, kl Kelly): first and
     * current values of the changes made by now.
     */
    private JsonArray oddsList(JsonObject m, String kind) {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("companies")) {
            String cid = c.getAsJsonObject().get("cid").getAsString();
            List<String[]> changes = footballChanges(m, kind, cid);
            if (changes.isEmpty()) continue;
            String[] first = changes.get(0);
            String[] last = changes.get(changes.size() - 1);
            JsonObject odds = new JsonObject();
            odds.addProperty("id", m.get("itemid").getAsString());
            odds.addProperty("stage", name(m));
            odds.addProperty("company", c.getAsJsonObject().get("name").getAsString());
            odds.addProperty("companyId", cid);
            odds.addProperty("old_p1", first[0]);
            odds.addProperty("old_p2", first[1]);
            odds.addProperty("old_p3", first[2]);
            odds.addProperty("new_p1", last[0]);
            odds.addProperty("new_p2", last[1]);
            odds.addProperty("new_p3", last[2]);
            odds.addProperty("returnRate", last[3]);
            odds.addProperty("lastTime", last[4]);
            list.add(odds);
        }
        return list;
    }

    /**
     * A company's changes of the kind made by now, oldest first: three values, the return rate
     * (European only) and the time. Kelly indices come from the European odds: each value times
     * the companies' mean probability of that outcome at the same change.
     */
    private List<String[]> footballChanges(JsonObject m, String kind, String cid) {
        JsonObject odds = m.getAsJsonObject("odds");
        JsonArray history = odds.getAsJsonObject("kl".equals(kind) ? "ou" : kind).getAsJsonArray(cid);
        List<String[]> changes = new ArrayList<>();
        if (history == null) return changes;
        for (int i = 0; i < history.size(); i++) {
            JsonArray h = history.get(i).getAsJsonArray();
            long time = matchTime(m) + h.get(3).getAsLong() * MINUTE;
            if (time > System.currentTimeMillis()) break;
            String[] row = {h.get(0).getAsString(), h.get(1).getAsString(), h.get(2).getAsString(), "", timeText(time)};
            if ("ou".equals(kind)) {
                row[3] = String.format(Locale.US, "%.2f%%", 100 * returnRate(row));
            } else if ("kl".equals(kind)) {
                double[] mean = new double[3];
                int companies = 0;
                for (Map.Entry<String, JsonElement> other : odds.getAsJsonObject("ou").entrySet()) {
                    JsonArray o = other.getValue().getAsJsonArray().get(Math.min(i, other.getValue().getAsJsonArray().size() - 1)).getAsJsonArray();
                    String[] values = {o.get(0).getAsString(), o.get(1).getAsString(), o.get(2).getAsString()};
                    double rr = returnRate(values);
                    for (int k = 0; k < 3; k++) mean[k] += rr / Double.parseDouble(values[k]);
                    companies++;
                }
                for (int k = 0; k < 3; k++) {
                    row[k] = String.format(Locale.US, "%.2f", Double.parseDouble(h.get(k).getAsString()) * mean[k] / companies);
                }
            }
            changes.add(row);
        }
        return changes;
    }

    private static double returnRate(String[] odds) {
        return 1 / (1 / Double.parseDouble(odds[0]) + 1 / Double.parseDouble(odds[1]) + 1 / Double.parseDouble(odds[2]));
    }

    /** /qtjsbf/asia/oddsdetail/{OP|YZ|DX|KL}/{itemid}/{itemid}_{cid}.xml: one company's changes, newest first. */
    private String footballOddsHistory(BackendServer.Request request) {
        String[] parts = request.path.substring("/qtjsbf/asia/oddsdetail/".length()).split("/");
        if (parts.length != 3 || !parts[2].startsWith(parts[1] + "_") || !parts[2].endsWith(".xml")) {
            return null;
        }
        String cid = parts[2].substring(parts[1].length() + 1, parts[2].length() - ".xml".length());
        synchronized (data) {
            JsonObject m = matchOrNull(parts[1]);
            String kind = null;
            for (String[] k : FOOTBALL_ODDS) {
                if (k[1].equals(parts[0])) kind = k[0];
            }
            if (m == null || kind == null || !isFootball(m)) {
                return null;
            }
            List<String[]> changes = footballChanges(m, kind, cid);
            if (changes.isEmpty()) {
                return null;
            }
            Collections.reverse(changes);
            StringBuilder xml = new StringBuilder("<odds>");
            for (String[] c : changes) {
                xml.append(String.format("<o p1=\"%s\" p2=\"%s\" p3=\"%s\" rr=\"%s\" t=\"%s\"/>", c[0], c[1], c[2], c[3], c[4]));
            }
            return xml.append("</odds>").toString();
        }
    }

    /**
     * /data/qtjsbf/jc/odds/bf/{itemid}.json: the Betfair volumes of the jingcai match over time and
     * now, with the first company's current European odds; profit is what the exchange keeps when
     * the outcome wins, heat the outcome's share of the volume above its odds' probability.
     */
    private String bifa(BackendServer.Request request) {
        String prefix = "/data/qtjsbf/jc/odds/bf/";
        if (!request.path.startsWith(prefix) || !request.path.endsWith(".json")) {
            return null;
        }
        String key = request.path.substring(prefix.length(), request.path.length() - ".json".length());
        synchronized (data) {
            JsonObject m = matchOrNull(key);
            if (m == null || !m.has("bifa")) {
                return null;
            }
            JsonArray volumes = m.getAsJsonArray("bifa");
            JsonArray list = new JsonArray();
            for (JsonElement e : volumes) {
                JsonObject point = new JsonObject();
                point.addProperty("time", e.getAsJsonArray().get(0).getAsString());
                for (int k = 1; k <= 3; k++) point.addProperty("P" + k, e.getAsJsonArray().get(k).getAsInt());
                list.add(point);
            }
            JsonArray last = volumes.get(volumes.size() - 1).getAsJsonArray();
            List<String[]> euro = footballChanges(m, "ou", "1");
            String[] odds = euro.isEmpty() ? new String[]{"0", "0", "0"} : euro.get(euro.size() - 1);
            long total = last.get(1).getAsLong() + last.get(2).getAsLong() + last.get(3).getAsLong();
            JsonObject element = new JsonObject();
            for (int k = 1; k <= 3; k++) {
                long volume = last.get(k).getAsLong();
                double price = Double.parseDouble(odds[k - 1]);
                element.addProperty("P" + k, String.valueOf(volume));
                element.addProperty("P" + k + "_odds", odds[k - 1]);
                element.addProperty("P" + k + "_profit", String.valueOf(Math.round(total - volume * price)));
                element.addProperty("P" + k + "_hot", String.format(Locale.US, "%.4f", (double) volume / total - (price == 0 ? 0 : 1 / price)));
            }
            JsonObject date = new JsonObject();
            date.add("element", element);
            date.add("list", list);
            JsonObject bifa = new JsonObject();
            bifa.add("date", date);
            return bifa.toString();
        }
    }

    /** /custom/detail.do?matchId=: a finished football match with its events. */
    private JsonElement historyDetail(BackendServer.Request request) throws BackendServer.ApiError {
        synchronized (data) {
            JsonObject m = match(request.param("matchId"), "football");
            JsonObject detail = new JsonObject();
            detail.addProperty("ln", leagueName(m));
            detail.addProperty("time", dayText(matchTime(m)));
            detail.addProperty("hn", m.get("hname").getAsString());
            detail.addProperty("gn", m.get("gname").getAsString());
            detail.addProperty("hsc", m.get("hscore").getAsString());
            detail.addProperty("asc", m.get("gscore").getAsString());
            detail.addProperty("hhsc", string(m, "hhscore"));
            detail.addProperty("hasc", string(m, "hgscore"));
            detail.add("events", m.has("events") ? events(m) : new JsonArray());
            return detail;
        }
    }

    // ---- basketball files ----

    /**
     * /lqzlk/data/mobile/...: score/count, score/pk, zj, ya, dx and ou of a match (by rid), and
     * detail/{yz|dx|ou}/{rid}_{cid}.xml, one company's odds changes.
     */
    private String basketballFile(BackendServer.Request request) {
        String path = request.path.substring("/lqzlk/data/mobile/".length());
        if (!path.endsWith(".xml")) return null;
        path = path.substring(0, path.length() - ".xml".length());
        int slash = path.lastIndexOf('/');
        if (slash < 0) return null;
        String dir = path.substring(0, slash);
        String name = path.substring(slash + 1);
        synchronized (data) {
            if (dir.startsWith("detail/")) {
                String kind = dir.substring("detail/".length());
                int underscore = name.indexOf('_');
                JsonObject m = underscore < 0 ? null : basketballByRid(name.substring(0, underscore));
                if (m == null || !Arrays.asList("yz", "dx", "ou").contains(kind)) return null;
                List<String[]> changes = basketballChanges(m, "yz".equals(kind) ? "ya" : kind, name.substring(underscore + 1));
                if (changes.isEmpty()) return null;
                Collections.reverse(changes);
                StringBuilder xml = new StringBuilder("<odds>");
                for (String[] c : changes) {
                    xml.append(String.format("<o n1=\"%s\" n2=\"%s\" n3=\"%s\" t=\"%s\"/>", c[0], c[1], c[2], c[3]));
                }
                return xml.append("</odds>").toString();
            }
            JsonObject m = basketballByRid(name);
            if (m == null) return null;
            switch (dir) {
                case "score/count":
                    return m.has("box") ? boxScore(m) : null;
                case "score/pk":
                    return comparison(m);
                case "zj":
                    return analysis(m);
                case "ya":
                case "dx":
                case "ou":
                    return basketballOddsList(m, dir);
                default:
                    return null;
            }
        }
    }

    private String boxScore(JsonObject m) {
        JsonArray hq = m.getAsJsonObject("quarters").getAsJsonArray("h");
        JsonArray gq = m.getAsJsonObject("quarters").getAsJsonArray("g");
        StringBuilder titles = new StringBuilder("球队");
        for (int i = 1; i <= 4; i++) titles.append(",").append(m.get("isNCAA").getAsInt() == 1 ? (i <= 2 ? "上半" + i : "下半" + (i - 2)) : "第" + i + "节");
        StringBuilder xml = new StringBuilder("<count>");
        xml.append("<quarters titles=\"").append(titles).append(",总分\"/>");
        xml.append("<team side=\"g\" q=\"").append(quarterText(m.get("gname").getAsString(), gq, m.get("gscore").getAsInt())).append("\"/>");
        xml.append("<team side=\"h\" q=\"").append(quarterText(m.get("hname").getAsString(), hq, m.get("hscore").getAsInt())).append("\"/>");
        for (String side : new String[]{"g", "h"}) {
            xml.append("<players side=\"").append(side).append("\" head=\"球员,时间,得分,篮板,助攻,投篮,三分,罚球,抢断,失误,盖帽,犯规,前板,后板\">");
            for (JsonElement row : m.getAsJsonObject("box").getAsJsonArray(side)) {
                xml.append("<p row=\"").append(row.getAsString()).append("\"/>");
            }
            xml.append("</players>");
        }
        return xml.append("</count>").toString();
    }

    private static String quarterText(String team, JsonArray quarters, int total) {
        StringBuilder text = new StringBuilder(team);
        for (int i = 0; i < 4; i++) text.append(",").append(i < quarters.size() ? quarters.get(i).getAsString() : "-");
        return text.append(",").append(total).toString();
    }

    /** Both teams' points for and against per finished game and share of games won. */
    private String comparison(JsonObject m) {
        double[] h = basketballForm(m.get("hname").getAsString());
        double[] g = basketballForm(m.get("gname").getAsString());
        return "<pk>"
                + String.format(Locale.US, "<item title=\"场均得分\" h=\"%.1f\" g=\"%.1f\"/>", h[0], g[0])
                + String.format(Locale.US, "<item title=\"场均失分\" h=\"%.1f\" g=\"%.1f\"/>", h[1], g[1])
                + String.format(Locale.US, "<item title=\"胜率\" h=\"%.0f%%\" g=\"%.0f%%\"/>", h[2], g[2])
                + "</pk>";
    }

    private double[] basketballForm(String team) {
        int played = 0, won = 0, pointsFor = 0, pointsAgainst = 0;
        for (JsonElement e : data.getAsJsonArray("basketball")) {
            JsonObject o = e.getAsJsonObject();
            if (!finished(o) || !plays(o, team)) continue;
            boolean home = team.equals(o.get("hname").getAsString());
            int own = o.get(home ? "hscore" : "gscore").getAsInt();
            int other = o.get(home ? "gscore" : "hscore").getAsInt();
            played++;
            pointsFor += own;
            pointsAgainst += other;
            if (own > other) won++;
        }
        return played == 0 ? new double[3] : new double[]{(double) pointsFor / played, (double) pointsAgainst / played, 100.0 * won / played};
    }

    /**
     * The analysis: both teams' league standing (wins, losses, home wins and losses, streak, rank
     * by share won), their meetings, each one's recent games with how the handicap and the total
     * came out, and each one's coming games.
     */
    private String analysis(JsonObject m) {
        String host = m.get("hname").getAsString();
        String guest = m.get("gname").getAsString();
        StringBuilder xml = new StringBuilder("<zj>");
        for (String[] side : new String[][]{{"h", host}, {"g", guest}}) {
            xml.append("<rank side=\"").append(side[0]).append("\" ").append(basketballRank(m.get("lid").getAsString(), side[1])).append("/>");
        }
        List<JsonObject> meetings = new ArrayList<>();
        List<JsonObject> hostRecent = new ArrayList<>();
        List<JsonObject> guestRecent = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("basketball")) {
            JsonObject o = e.getAsJsonObject();
            if (o == m || !finished(o)) continue;
            if (plays(o, host) && plays(o, guest)) meetings.add(o);
            if (plays(o, host)) hostRecent.add(o);
            if (plays(o, guest)) guestRecent.add(o);
        }
        xml.append(pastGames("history", null, host + " 对 " + guest, host, meetings));
        xml.append(pastGames("recent", "g", guest, guest, guestRecent));
        xml.append(pastGames("recent", "h", host, host, hostRecent));
        for (JsonElement e : data.getAsJsonArray("basketball")) {
            JsonObject o = e.getAsJsonObject();
            if (o == m || !notStarted(o) || matchTime(o) <= matchTime(m)) continue;
            for (String[] side : new String[][]{{"h", host}, {"g", guest}}) {
                if (plays(o, side[1])) {
                    long days = (dayStart(matchTime(o)) - dayStart(started)) / DAY;
                    xml.append(String.format("<next side=\"%s\" ss=\"%s\" hname=\"%s\" gname=\"%s\" c=\"%s\"/>", side[0], leagueName(o),
                            o.get("hname").getAsString(), o.get("gname").getAsString(), days == 0 ? "今天" : days + "天后"));
                }
            }
        }
        return xml.append("</zj>").toString();
    }

    private String basketballRank(String lid, String team) {
        Map<String, int[]> table = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("basketball")) {
            JsonObject o = e.getAsJsonObject();
            if (!finished(o) || !lid.equals(o.get("lid").getAsString())) continue;
            boolean hostWon = o.get("hscore").getAsInt() > o.get("gscore").getAsInt();
            int[] h = table.computeIfAbsent(o.get("hname").getAsString(), t -> new int[4]);
            int[] g = table.computeIfAbsent(o.get("gname").getAsString(), t -> new int[4]);
            h[hostWon ? 0 : 1]++;
            h[hostWon ? 2 : 3]++;
            g[hostWon ? 1 : 0]++;
        }
        int[] own = table.computeIfAbsent(team, t -> new int[4]);
        int ahead = 0;
        for (int[] r : table.values()) {
            if (share(r) > share(own)) ahead++;
        }
        String streak = "";
        List<JsonObject> games = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("basketball")) {
            JsonObject o = e.getAsJsonObject();
            if (finished(o) && plays(o, team)) games.add(o);
        }
        games.sort(Comparator.comparingLong(this::matchTime).reversed());
        int run = 0;
        Boolean winning = null;
        for (JsonObject o : games) {
            boolean won = won(o, team);
            if (winning == null) winning = won;
            if (won != winning) break;
            run++;
        }
        if (winning != null) streak = run + (winning ? "连胜" : "连败");
        return String.format("tname=\"%s\" s3=\"%d\" s0=\"%d\" j3=\"%d\" j0=\"%d\" status=\"%s\" rank=\"%d\"",
                team, own[0], own[1], own[2], own[3], streak, ahead + 1);
    }

    private static double share(int[] record) {
        return record[0] + record[1] == 0 ? 0 : (double) record[0] / (record[0] + record[1]);
    }

    private String pastGames(String element, String side, String desc, String team, List<JsonObject> games) {
        games.sort(Comparator.comparingLong(this::matchTime).reversed());
        games = games.subList(0, Math.min(6, games.size()));
        int won = 0;
        for (JsonObject o : games) if (won(o, team)) won++;
        StringBuilder xml = new StringBuilder("<").append(element);
        if (side != null) xml.append(" side=\"").append(side).append("\"");
        xml.append(String.format(" desc=\"%s\" c3=\"%d胜\" c0=\"%d负\">", desc, won, games.size() - won));
        for (JsonObject o : games) {
            int hs = o.get("hscore").getAsInt();
            int gs = o.get("gscore").getAsInt();
            boolean home = team.equals(o.get("hname").getAsString());
            List<String[]> ya = basketballChanges(o, "ya", data.getAsJsonArray("bbCompanies").get(0).getAsJsonObject().get("cid").getAsString());
            List<String[]> dx = basketballChanges(o, "dx", data.getAsJsonArray("bbCompanies").get(0).getAsJsonObject().get("cid").getAsString());
            String rf = "";
            if (!ya.isEmpty()) {
                double margin = hs + Double.parseDouble(ya.get(ya.size() - 1)[1]) - gs;
                rf = margin == 0 ? "走" : (margin > 0) == home ? "赢" : "输";
            }
            String total = dx.isEmpty() ? "" : hs + gs > Double.parseDouble(dx.get(dx.size() - 1)[1]) ? "大" : "小";
            xml.append(String.format("<m mname=\"%s\" mtime=\"%s\" hname=\"%s\" gname=\"%s\" score=\"%d-%d\" rf=\"%s\" dx=\"%s\"/>",
                    leagueName(o), dayText(matchTime(o)).substring(5), o.get("hname").getAsString(), o.get("gname").getAsString(), gs, hs, rf, total));
        }
        return xml.append("</").append(element).append(">").toString();
    }

    private static boolean won(JsonObject o, String team) {
        boolean hostWon = o.get("hscore").getAsInt() > o.get("gscore").getAsInt();
        return hostWon == team.equals(o.get("hname").getAsString());
    }

    private String basketballOddsList(JsonObject m, String kind) {
        StringBuilder xml = new StringBuilder("<odds>");
        for (JsonElement c : data.getAsJsonArray("bbCompanies")) {
            JsonObject company = c.getAsJsonObject();
            List<String[]> changes = basketballChanges(m, kind, company.get("cid").getAsString());
            if (changes.isEmpty()) continue;
            String[] f = changes.get(0);
            String[] n = changes.get(changes.size() - 1);
            xml.append(String.format("<o cid=\"%s\" cname=\"%s\" f1=\"%s\" f2=\"%s\" f3=\"%s\" n1=\"%s\" n2=\"%s\" n3=\"%s\" t=\"%s\"/>",
                    company.get("cid").getAsString(), company.get("name").getAsString(), f[0], f[1], f[2], n[0], n[1], n[2], n[3]));
        }
        return xml.append("</odds>").toString();
    }

    /** A company's basketball odds changes of the kind made by now, oldest first: three values and the time. */
    private List<String[]> basketballChanges(JsonObject m, String kind, String cid) {
        List<String[]> changes = new ArrayList<>();
        JsonObject odds = m.getAsJsonObject("odds").getAsJsonObject(kind);
        JsonArray history = odds == null ? null : odds.getAsJsonArray(cid);
        if (history == null) return changes;
        for (JsonElement e : history) {
            JsonArray h = e.getAsJsonArray();
            long time = matchTime(m) + h.get(3).getAsLong() * MINUTE;
            if (time > System.currentTimeMillis()) break;
            changes.add(new String[]{h.get(0).getAsString(), h.get(1).getAsString(), h.get(2).getAsString(), timeText(time)});
        }
        return changes;
    }

    // ---- matches and time ----

    private JsonObject match(String itemid) throws BackendServer.ApiError {
        JsonObject m = matchOrNull(itemid);
        if (m == null) {
            throw new BackendServer.ApiError(1, "赛事不存在");
        }
        return m;
    }

    private JsonObject match(String itemid, String sport) throws BackendServer.ApiError {
        JsonObject m = match(itemid);
        if (isFootball(m) != "football".equals(sport)) {
            throw new BackendServer.ApiError(1, "赛事不存在");
        }
        return m;
    }

    private JsonObject matchOrNull(String itemid) {
        for (String sport : new String[]{"football", "basketball"}) {
            for (JsonElement e : data.getAsJsonArray(sport)) {
                if (e.getAsJsonObject().get("itemid").getAsString().equals(itemid)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject basketballByRid(String rid) {
        for (JsonElement e : data.getAsJsonArray("basketball")) {
            if (e.getAsJsonObject().get("rid").getAsString().equals(rid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isFootball(JsonObject m) {
        return !m.has("rid");
    }

    private static boolean plays(JsonObject m, String team) {
        return team.equals(m.get("hname").getAsString()) || team.equals(m.get("gname").getAsString());
    }

    private static boolean notStarted(JsonObject m) {
        return m.get("state").getAsInt() == 0;
    }

    private static boolean finished(JsonObject m) {
        int state = m.get("state").getAsInt();
        return isFootball(m) ? state == -1 : state == 100 || state == 110;
    }

    private static boolean playing(JsonObject m) {
        int state = m.get("state").getAsInt();
        return isFootball(m) ? state >= 1 && state <= 5 : state >= 13 && state <= 40;
    }

    /** The match's number in its day's issue, after the weekday of its kick-off ("周二017"). */
    private String name(JsonObject m) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(matchTime(m));
        return "周" + "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1) + m.get("name").getAsString();
    }

    private String leagueName(JsonObject m) {
        for (JsonElement e : data.getAsJsonArray("leagues")) {
            if (e.getAsJsonObject().get("lid").getAsString().equals(m.get("lid").getAsString())) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** Kick-off: minutes from the server's start for today's matches, else the day and time. */
    private long matchTime(JsonObject m) {
        if (m.has("offset")) {
            return started + m.get("offset").getAsLong() * MINUTE;
        }
        String[] hm = m.get("time").getAsString().split(":");
        return dayStart(started) + m.get("day").getAsLong() * DAY
                + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * MINUTE;
    }

    /** The minute of a football match in play, the clock of a basketball one, else "". */
    private String progressTime(JsonObject m) {
        if (!playing(m)) {
            return "";
        }
        if (!isFootball(m)) {
            return string(m, "clock");
        }
        long minutes = (System.currentTimeMillis() - matchTime(m)) / MINUTE;
        int state = m.get("state").getAsInt();
        return String.valueOf(state == 1 ? Math.min(minutes, 45) : state == 2 ? 45 : Math.max(46, minutes - 15));
    }

    /** When the half being played began: kick-off, or 60 minutes after it in the second half. */
    private long halfStart(JsonObject m) {
        return matchTime(m) + (m.get("state").getAsInt() >= 3 ? 60 * MINUTE : 0);
    }

    private static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static String dayText(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    private static String timeText(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    private static Set<String> ids(String list) {
        Set<String> ids = new HashSet<>();
        if (list != null) {
            for (String id : list.split(",")) {
                if (!id.trim().isEmpty()) ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

/*
 * The lottery area of the backend stand-in: the files of the lottery file server (latest results,
 * award lists by page, draw details with prize levels and pool, trend charts, rule pages) and the
 * data server's finished-match lists, all computed from the draws and matches of data/lottery.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LotteryApi {

    private static final Pattern AWARD_LIST = Pattern.compile("/data/app/awardlist/award_list_(\\w+)_(\\d+)\\.xml");
    private static final Pattern TREND = Pattern.compile("/data/app/zst/(\\w+)/(\\w+)\\.xml");
    private static final Pattern DETAIL = Pattern.compile("/data/guoguan/(\\w+)/(\\w+)/(\\w+)\\.xml");
    private static final String SFGG = "84";

    private LotteryApi() {
    }

    static void register(BackendServer server) {
        server.onFiles("/data/app/", request -> appFile(server, request.path));
        server.onFiles("/data/guoguan/", request -> detailFile(server, request.path));
        server.onFiles("/appuse/sport_rule/", request -> rulePage(server, request.path));
        server.on("/qtjsbf/jc/openrounddata/finish_new.json", request -> finished(server, "70"));
        server.on("/lqzlk/data/mobile/score/newdata/finish_new.json", request -> finished(server, "71"));
        server.on("/qtjsbf/bd/openrounddata/finish_new.json", request -> finished(server, "85"));
    }

    private static String appFile(BackendServer server, String path) {
        JsonObject data = server.data("lottery");
        synchronized (data) {
            if (path.equals("/data/app/sports_results2.json")) {
                return latestResults(data).toString();
            }
            if (path.equals("/data/app/awardlist/award_list_last3_84.xml")) {
                List<JsonObject> issues = newestFirst(data.getAsJsonObject("sfgg").getAsJsonArray("issues"));
                return awardList(SFGG, issues.subList(0, Math.min(3, issues.size())), 1, 3, issues.size(), data);
            }
            Matcher list = AWARD_LIST.matcher(path);
            if (list.matches()) {
                return historyPage(data, list.group(1), Integer.parseInt(list.group(2)));
            }
            Matcher trend = TREND.matcher(path);
            if (trend.matches()) {
                return trendChart(data, trend.group(1), trend.group(2));
            }
            return null;
        }
    }

    // ---- latest results ----

    /** The latest draw of every lottery, as the results screen lists them. */
    private static JsonArray latestResults(JsonObject data) {
        JsonArray results = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("lotteries").entrySet()) {
            JsonObject lottery = entry.getValue().getAsJsonObject();
            JsonArray draws = lottery.getAsJsonArray("draws");
            results.add(awardResult(data, entry.getKey(), draws.get(draws.size() - 1).getAsJsonObject()));
        }
        for (String gid : new String[]{"70", "71", "85"}) {
            JsonObject list = data.getAsJsonObject("finished").getAsJsonObject(gid);
            List<JsonObject> matches = new ArrayList<>();
            String day = "";
            for (JsonElement group : list.getAsJsonArray("groups")) {
                day = group.getAsJsonObject().get("groupKey").getAsString().substring(0, 10);
                group.getAsJsonObject().getAsJsonArray("matchDatas").forEach(m -> matches.add(m.getAsJsonObject()));
            }
            String pid = gid.equals("85") ? list.get("issue").getAsString() + "|" + matches.size() : day;
            results.add(result(gid, pid, summary(matches, !gid.equals("71"), false), day + " 23:59:59", null));
        }
        List<JsonObject> issues = newestFirst(data.getAsJsonObject("sfgg").getAsJsonArray("issues"));
        JsonObject latest = issues.get(0);
        List<JsonObject> matches = new ArrayList<>();
        latest.getAsJsonArray("matches").forEach(m -> matches.add(m.getAsJsonObject()));
        results.add(result(SFGG, latest.get("pid").getAsString() + "|" + matches.size(), summary(matches, false, true),
                latest.get("date").getAsString() + " 23:59:59", null));
        return results;
    }

    /**
     * "n,host wins,draws,away wins" of the matches with a final score (no draws column for
     * basketball and 胜负过关, whose handicap decides a level score).
     */
    private static String summary(List<JsonObject> matches, boolean withDraws, boolean withHandicap) {
        int opened = 0;
        int[] counts = new int[3];
        for (JsonObject match : matches) {
            if (!match.has("hostScore") || "1".equals(string(match, "isCancle"))) {
                continue;
            }
            opened++;
            double diff = match.get("hostScore").getAsInt() - match.get("guestScore").getAsInt()
                    + (withHandicap ? Double.parseDouble(match.get("rangScore").getAsString()) : 0);
            counts[diff > 0 ? 0 : diff == 0 && withDraws ? 1 : 2]++;
        }
        return withDraws ? opened + "," + counts[0] + "," + counts[1] + "," + counts[2]
                : opened + "," + counts[0] + "," + counts[2];
    }

    private static JsonObject awardResult(JsonObject data, String gid, JsonObject draw) {
        JsonObject lottery = data.getAsJsonObject("lotteries").getAsJsonObject(gid);
        return result(gid, draw.get("pid").getAsString(), code(data, gid, draw),
                draw.get("date").getAsString() + " " + lottery.get("drawTime").getAsString(), string(draw, "tryCode"));
    }

    private static JsonObject result(String gid, String pid, String code, String awardTime, String tryCode) {
        JsonObject result = new JsonObject();
        result.addProperty("gid", gid);
        result.addProperty("pid", pid);
        result.addProperty("code", code);
        result.addProperty("awardTime", awardTime);
        result.addProperty("tryCode", tryCode);
        return result;
    }

    /** The drawn numbers; for the football pools the 3/1/0 results of the issue's matches. */
    private static String code(JsonObject data, String gid, JsonObject draw) {
        if (draw.has("code")) {
            return draw.get("code").getAsString();
        }
        StringBuilder code = new StringBuilder();
        for (JsonObject match : poolMatches(data, draw.get("pid").getAsString())) {
            code.append(code.length() == 0 ? "" : ",").append(poolResult(match));
        }
        return code.toString();
    }

    /** The 14 matches of a football pool issue (胜负彩 and 任选九 share them). */
    private static List<JsonObject> poolMatches(JsonObject data, String pid) {
        List<JsonObject> matches = new ArrayList<>();
        data.getAsJsonObject("poolMatches").getAsJsonArray(pid).forEach(m -> matches.add(m.getAsJsonObject()));
        return matches;
    }

    private static String poolResult(JsonObject match) {
        int diff = match.get("hostScore").getAsInt() - match.get("guestScore").getAsInt();
        return diff > 0 ? "3" : diff == 0 ? "1" : "0";
    }

    // ---- history ----

    private static String historyPage(JsonObject data, String gid, int page) {
        JsonObject lottery = data.getAsJsonObject("lotteries").getAsJsonObject(gid);
        int pageSize = data.get("pageSize").getAsInt();
        if (lottery == null || page < 1) {
            return null;
        }
        List<JsonObject> draws = newestFirst(lottery.getAsJsonArray("draws"));
        int from = (page - 1) * pageSize;
        if (from >= draws.size()) {
            return null;
        }
        return awardList(gid, draws.subList(from, Math.min(from + pageSize, draws.size())), page, pageSize, draws.size(), data);
    }

    private static String awardList(String gid, List<JsonObject> draws, int page, int pageSize, int total, JsonObject data) {
        StringBuilder xml = new StringBuilder("<xml");
        attr(xml, "pageNumber", String.valueOf(page));
        attr(xml, "pageSize", String.valueOf(pageSize));
        attr(xml, "total", String.valueOf(total));
        xml.append(">");
        for (JsonObject draw : draws) {
            JsonObject result = gid.equals(SFGG)
                    ? result(gid, draw.get("pid").getAsString(), null, draw.get("date").getAsString() + " 23:59:59", null)
                    : awardResult(data, gid, draw);
            element(xml, "datas", result);
        }
        return xml.append("</xml>").toString();
    }

    // ---- draw detail ----

    private static String detailFile(BackendServer server, String path) {
        Matcher matcher = DETAIL.matcher(path);
        if (!matcher.matches() || !matcher.group(2).equals(matcher.group(3))) {
            return null;
        }
        String gid = matcher.group(1);
        String pid = matcher.group(2);
        JsonObject data = server.data("lottery");
        synchronized (data) {
            if (gid.equals(SFGG)) {
                for (JsonElement issue : data.getAsJsonObject("sfgg").getAsJsonArray("issues")) {
                    if (issue.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                        StringBuilder xml = new StringBuilder("<xml");
                        attr(xml, "gid", gid);
                        attr(xml, "pid", pid);
                        xml.append(">");
                        for (JsonElement match : issue.getAsJsonObject().getAsJsonArray("matches")) {
                            element(xml, "matches", match.getAsJsonObject());
                        }
                        return xml.append("</xml>").toString();
                    }
                }
                return null;
            }
            JsonObject lottery = data.getAsJsonObject("lotteries").getAsJsonObject(gid);
            return lottery == null ? null : drawDetail(data, gid, lottery, pid);
        }
    }

    /**
     * Works through the lottery's draws in order up to the one asked for, so that the pool it
     * reports is what the draws before it left: each draw pays its fixed prizes from its prize
     * fund (sales times the payout rate), shares the rest among the floating levels (the first
     * also takes the pool), caps each prize, and leaves what is not paid in the pool.
     */
    private static String drawDetail(JsonObject data, String gid, JsonObject lottery, String pid) {
        JsonArray levels = lottery.getAsJsonArray("levels");
        long pool = lottery.has("initialPool") ? lottery.get("initialPool").getAsLong() : 0;
        for (JsonElement element : lottery.getAsJsonArray("draws")) {
            JsonObject draw = element.getAsJsonObject();
            long sales = draw.get("sales").getAsLong();
            long fund = (long) (sales * lottery.get("payoutRate").getAsDouble());
            long[] awards = new long[levels.size()];
            long[] appendAwards = new long[levels.size()];
            long fixedPaid = 0;
            for (int i = 0; i < levels.size(); i++) {
                JsonObject level = levels.get(i).getAsJsonObject();
                if (level.has("prize")) {
                    awards[i] = level.get("prize").getAsLong();
                    appendAwards[i] = appendAward(level, awards[i]);
                    fixedPaid += awards[i] * winners(draw, "winners", i) + appendAwards[i] * winners(draw, "appendWinners", i);
                }
            }
            long floating = Math.max(0, fund - fixedPaid);
            long paid = fixedPaid;
            boolean first = true;
            for (int i = 0; i < levels.size(); i++) {
                JsonObject level = levels.get(i).getAsJsonObject();
                if (!level.has("share")) {
                    continue;
                }
                double pot = floating * level.get("share").getAsDouble() + (first ? pool : 0);
                first = false;
                long count = winners(draw, "winners", i);
                awards[i] = count == 0 ? 0 : Math.min(level.get("cap").getAsLong(), (long) (pot / count));
                appendAwards[i] = appendAward(level, awards[i]);
                paid += awards[i] * count + appendAwards[i] * winners(draw, "appendWinners", i);
            }
            pool = lottery.has("initialPool") ? Math.max(0, pool + fund - paid) : 0;
            if (draw.get("pid").getAsString().equals(pid)) {
                return detailXml(data, gid, lottery, draw, levels, awards, appendAwards, pool);
            }
        }
        return null;
    }

    private static long appendAward(JsonObject level, long award) {
        return level.has("appendRate") ? (long) (award * level.get("appendRate").getAsDouble()) : 0;
    }

    private static long winners(JsonObject draw, String key, int level) {
        JsonArray winners = draw.getAsJsonArray(key);
        return winners == null || level >= winners.size() ? 0 : winners.get(level).getAsLong();
    }

    private static String detailXml(JsonObject data, String gid, JsonObject lottery, JsonObject draw, JsonArray levels,
                                    long[] awards, long[] appendAwards, long pool) {
        StringBuilder xml = new StringBuilder("<xml");
        attr(xml, "gid", gid);
        attr(xml, "pid", draw.get("pid").getAsString());
        attr(xml, "resultCode", code(data, gid, draw));
        attr(xml, "tryCode", string(draw, "tryCode"));
        attr(xml, "awardTime", draw.get("date").getAsString() + " " + lottery.get("drawTime").getAsString());
        attr(xml, "totalSales", draw.get("sales").getAsString());
        attr(xml, "curretPool", String.valueOf(pool));
        xml.append(">");
        for (int i = 0; i < levels.size(); i++) {
            JsonObject level = levels.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("name", level.get("name").getAsString());
            row.addProperty("injectedNum", String.valueOf(winners(draw, "winners", i)));
            row.addProperty("award", String.valueOf(awards[i]));
            if (level.has("appendRate")) {
                row.addProperty("appendNum", String.valueOf(winners(draw, "appendWinners", i)));
                row.addProperty("appendAward", String.valueOf(appendAwards[i]));
            }
            element(xml, "awardLevels", row);
        }
        if (!draw.has("code")) {
            List<JsonObject> matches = poolMatches(data, draw.get("pid").getAsString());
            for (int i = 0; i < matches.size(); i++) {
                JsonObject match = matches.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(i + 1));
                row.addProperty("hostTeam", match.get("host").getAsString());
                row.addProperty("guestTeam", match.get("guest").getAsString());
                row.addProperty("hostScore", match.get("hostScore").getAsString());
                row.addProperty("guestScore", match.get("guestScore").getAsString());
                row.addProperty("result", poolResult(match));
                element(xml, "awardAgainsts", row);
            }
        }
        return xml.append("</xml>").toString();
    }

    // ---- trend charts ----

    /**
     * The last trendRows draws, oldest first, each with the omission of every number (draws since
     * it last came, counted over all the lottery's draws, 0 when it came), then the rows of
     * appearances, average omission, longest omission and longest run over those draws. Play
     * "base" has red and blue numbers; "zhixuan" ten digits per position; "zuxuan" the ten
     * digits in any position.
     */
    private static String trendChart(JsonObject data, String gid, String play) {
        JsonObject lottery = data.getAsJsonObject("lotteries").getAsJsonObject(gid);
        if (lottery == null || !lottery.has("trend") || !lottery.getAsJsonObject("trend").has(play)) {
            return null;
        }
        JsonArray sizes = lottery.getAsJsonObject("trend").getAsJsonArray(play);
        int[] groups = new int[sizes.size()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = sizes.get(i).getAsInt();
        }
        JsonArray draws = lottery.getAsJsonArray("draws");
        int shown = Math.min(data.get("trendRows").getAsInt(), draws.size());
        int[][] omission = new int[groups.length][];
        int[][] total = new int[groups.length][];
        int[][] longest = new int[groups.length][];
        int[][] run = new int[groups.length][];
        int[][] longestRun = new int[groups.length][];
        for (int g = 0; g < groups.length; g++) {
            omission[g] = new int[groups[g]];
            total[g] = new int[groups[g]];
            longest[g] = new int[groups[g]];
            run[g] = new int[groups[g]];
            longestRun[g] = new int[groups[g]];
        }
        StringBuilder xml = new StringBuilder("<xml>");
        for (int d = 0; d < draws.size(); d++) {
            JsonObject draw = draws.get(d).getAsJsonObject();
            boolean counted = d >= draws.size() - shown;
            List<List<Integer>> hits = hits(play, draw.get("code").getAsString());
            String[] cells = new String[groups.length];
            for (int g = 0; g < groups.length; g++) {
                StringBuilder row = new StringBuilder();
                for (int n = 0; n < groups[g]; n++) {
                    boolean hit = hits.get(g).contains(n);
                    omission[g][n] = hit ? 0 : omission[g][n] + 1;
                    run[g][n] = hit ? run[g][n] + 1 : 0;
                    if (counted) {
                        total[g][n] += hit ? 1 : 0;
                        longest[g][n] = Math.max(longest[g][n], omission[g][n]);
                        longestRun[g][n] = Math.max(longestRun[g][n], run[g][n]);
                    }
                    row.append(n == 0 ? "" : ",").append(omission[g][n]);
                }
                cells[g] = row.toString();
            }
            if (counted) {
                trendRow(xml, "row", draw.get("pid").getAsString(), cells, play);
            }
        }
        String[][] stats = new String[4][groups.length];
        for (int g = 0; g < groups.length; g++) {
            StringBuilder[] rows = {new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder()};
            for (int n = 0; n < groups[g]; n++) {
                String separator = n == 0 ? "" : ",";
                rows[0].append(separator).append(total[g][n]);
                rows[1].append(separator).append((shown - total[g][n]) / (total[g][n] + 1));
                rows[2].append(separator).append(longest[g][n]);
                rows[3].append(separator).append(longestRun[g][n]);
            }
            for (int s = 0; s < 4; s++) {
                stats[s][g] = rows[s].toString();
            }
        }
        String[] types = {"total", "avg", "max", "series"};
        for (int s = 0; s < 4; s++) {
            trendRow(xml, types[s], "", stats[s], play);
        }
        return xml.append("</xml>").toString();
    }

    /**
     * The numbers a draw hit, per column group, as indexes from 0: red and blue balls (numbered
     * from 1), each position's digit, or the digits in any position.
     */
    private static List<List<Integer>> hits(String play, String code) {
        List<List<Integer>> hits = new ArrayList<>();
        if (play.equals("base")) {
            for (String part : code.split("\\|")) {
                List<Integer> group = new ArrayList<>();
                for (String ball : part.split(",")) {
                    group.add(Integer.parseInt(ball) - 1);
                }
                hits.add(group);
            }
        } else if (play.equals("zhixuan")) {
            for (String digit : code.split(",")) {
                hits.add(List.of(Integer.parseInt(digit)));
            }
        } else {
            List<Integer> group = new ArrayList<>();
            for (String digit : code.split(",")) {
                group.add(Integer.parseInt(digit));
            }
            hits.add(group);
        }
        return hits;
    }

    /** A chart row: "base" puts the red group in red and the blue in blue; digits go all in red. */
    private static void trendRow(StringBuilder xml, String type, String pid, String[] cells, String play) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("pid", pid);
        row.addProperty("red", play.equals("base") ? cells[0] : String.join(",", cells));
        row.addProperty("blue", play.equals("base") ? cells[1] : "");
        element(xml, "row", row);
    }

    // ---- finished matches ----

    /**
     * A finished-match list: the groups of the data file, with each match's play results worked
     * out from its scores.
     */
    private static JsonElement finished(BackendServer server, String gid) {
        JsonObject data = server.data("lottery");
        synchronized (data) {
            JsonObject list = data.getAsJsonObject("finished").getAsJsonObject(gid);
            JsonObject reply = new JsonObject();
            reply.addProperty("title", list.get("title").getAsString());
            reply.addProperty("logourl", list.get("logourl").getAsString());
            reply.addProperty("matchKind", gid);
            JsonArray groups = new JsonArray();
            for (JsonElement element : list.getAsJsonArray("groups")) {
                JsonObject group = element.getAsJsonObject().deepCopy();
                reply.addProperty("time", group.get("groupKey").getAsString().substring(0, 10));
                for (JsonElement match : group.getAsJsonArray("matchDatas")) {
                    JsonObject m = match.getAsJsonObject();
                    if (m.has("hostScore")) {
                        m.addProperty("matchResults", String.join(",", playResults(gid, m)));
                    }
                }
                groups.add(group);
            }
            reply.add("matchdetail", groups);
            return reply;
        }
    }

    /**
     * 竞彩足球: 胜平负, 让球胜平负, 比分, 总进球, 半全场; 单场: 让球胜平负, 总进球, 比分, 半全场,
     * 上下单双; 竞彩篮球: 胜负, 让分胜负, 大小分, 胜分差.
     */
    private static List<String> playResults(String gid, JsonObject match) {
        int host = match.get("hostScore").getAsInt();
        int guest = match.get("guestScore").getAsInt();
        double handicap = Double.parseDouble(match.get("rangScore").getAsString());
        List<String> results = new ArrayList<>();
        if (gid.equals("71")) {
            int diff = host - guest;
            results.add(diff > 0 ? "主胜" : "主负");
            results.add(diff + handicap > 0 ? "让分主胜" : "让分主负");
            results.add(host + guest > match.get("totalLine").getAsDouble() ? "大分" : "小分");
            int margin = Math.abs(diff);
            String band = margin <= 5 ? "1-5" : margin <= 10 ? "6-10" : margin <= 15 ? "11-15" : "16+";
            results.add((diff > 0 ? "主胜" : "客胜") + band);
            return results;
        }
        String[] half = match.get("halfScore").getAsString().split("-");
        String score = host + ":" + guest;
        String total = String.valueOf(host + guest);
        String halfFull = outcome(Integer.parseInt(half[0]) - Integer.parseInt(half[1])) + outcome(host - guest);
        if (gid.equals("70")) {
            results.add(outcome(host - guest));
            results.add(outcome(host - guest + handicap));
            results.add(score);
            results.add(total);
            results.add(halfFull);
        } else {
            results.add(outcome(host - guest + handicap));
            results.add(total);
            results.add(score);
            results.add(halfFull);
            results.add((host + guest >= 3 ? "上" : "下") + ((host + guest) % 2 == 0 ? "双" : "单"));
        }
        return results;
    }

    private static String outcome(double diff) {
        return diff > 0 ? "胜" : diff == 0 ? "平" : "负";
    }

    // ---- rule pages ----

    private static String rulePage(BackendServer server, String path) {
        JsonObject data = server.data("lottery");
        synchronized (data) {
            JsonObject rule = data.getAsJsonObject("rules").getAsJsonObject(path.substring("/appuse/sport_rule/".length()));
            if (rule == null) {
                return null;
            }
            StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                    .append(escape(rule.get("title").getAsString())).append("</title></head>\n<body><h1>")
                    .append(escape(rule.get("title").getAsString())).append("</h1>\n");
            for (JsonElement paragraph : rule.getAsJsonArray("text")) {
                html.append("<p>").append(escape(paragraph.getAsString())).append("</p>\n");
            }
            return html.append("</body></html>\n").toString();
        }
    }

    // ---- helpers ----

    private static List<JsonObject> newestFirst(JsonArray draws) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = draws.size() - 1; i >= 0; i--) {
            list.add(draws.get(i).getAsJsonObject());
        }
        return list;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** An element with the object's properties as attributes (nulls left out). */
    private static void element(StringBuilder xml, String tag, JsonObject attributes) {
        xml.append("<").append(tag);
        for (Map.Entry<String, JsonElement> entry : attributes.entrySet()) {
            if (!entry.getValue().isJsonNull()) {
                attr(xml, entry.getKey(), entry.getValue().getAsString());
            }
        }
        xml.append("/>");
    }

    private static void attr(StringBuilder xml, String name, String value) {
        if (value != null) {
            xml.append(' ').append(name).append("=\"").append(escape(value)).append('"');
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

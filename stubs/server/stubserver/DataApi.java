/*
 * The league data area of the backend stand-in, from data/leagues.json: the league groups
 * (/custom/zlkLeagues.do), and for each league three files of the dynamic-file host computed from
 * its fixtures: the fixtures by round, the standings of the finished fixtures and their scorers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class DataApi {

    /** Where a league's files lie on the dynamic-file host: FILES + id + "/" + kind + ".json". */
    private static final String FILES = "/data/league/";

    private DataApi() {
    }

    static void register(BackendServer server) {
        server.on("/custom/zlkLeagues.do", request -> groups(server));
        server.onFiles(FILES, request -> {
            JsonElement file = leagueFile(server, request.path);
            return file == null ? null : file.toString();
        });
    }

    /** The groups in the data's order, each with its title and its leagues' names, logos and files. */
    private static JsonElement groups(BackendServer server) {
        JsonObject data = server.data("leagues");
        synchronized (data) {
            JsonArray groups = new JsonArray();
            for (JsonElement g : data.getAsJsonArray("groups")) {
                JsonArray leagues = new JsonArray();
                for (JsonElement id : g.getAsJsonObject().getAsJsonArray("leagues")) {
                    JsonObject league = league(data, id.getAsString());
                    if (league == null) {
                        continue;
                    }
                    String files = FILES + id.getAsString() + "/";
                    JsonObject item = new JsonObject();
                    item.addProperty("leagueName", league.get("name").getAsString());
                    item.addProperty("leagueLogo", server.absolute(league.get("logo").getAsString()));
                    item.addProperty("matchesAccessUrl", files + "matches.json");
                    item.addProperty("integralAccessUrl", files + "standings.json");
                    item.addProperty("shootAccessUrl", files + "scorers.json");
                    leagues.add(item);
                }
                JsonObject group = new JsonObject();
                group.addProperty("title", g.getAsJsonObject().get("title").getAsString());
                group.add("leagues", leagues);
                groups.add(group);
            }
            return groups;
        }
    }

    /** The league's file at the path, null for none. */
    private static JsonElement leagueFile(BackendServer server, String path) {
        String[] parts = path.substring(FILES.length()).split("/");
        JsonObject data = server.data("leagues");
        synchronized (data) {
            JsonObject league = parts.length == 2 ? league(data, parts[0]) : null;
            if (league == null) {
                return null;
            }
            JsonArray fixtures = league.getAsJsonArray("fixtures");
            switch (parts[1]) {
                case "matches.json":
                    return matches(parts[0], fixtures);
                case "standings.json":
                    return standings(fixtures);
                case "scorers.json":
                    return scorers(fixtures);
                default:
                    return null;
            }
        }
    }

    /**
     * The rounds' names (allArr), the current round (the first with a fixture still to play, else
     * the last) and each round's fixtures by kick-off time; a finished fixture's score is
     * "home-away" from its goals, one still to play shows "VS".
     */
    private static JsonObject matches(String leagueId, JsonArray fixtures) {
        TreeMap<Integer, List<JsonObject>> rounds = new TreeMap<>();
        for (int i = 0; i < fixtures.size(); i++) {
            JsonObject f = fixtures.get(i).getAsJsonObject();
            JsonObject match = new JsonObject();
            match.addProperty("itemId", leagueId + "-" + (i + 1));
            match.addProperty("score", played(f) ? f.getAsJsonArray("homeGoals").size() + "-" + f.getAsJsonArray("awayGoals").size() : "VS");
            match.addProperty("teamA", f.get("home").getAsString());
            match.addProperty("teamB", f.get("away").getAsString());
            match.addProperty("time", f.get("time").getAsString());
            match.addProperty("isTitle", false);
            rounds.computeIfAbsent(f.get("round").getAsInt(), r -> new ArrayList<>()).add(match);
        }
        JsonArray allArr = new JsonArray();
        JsonArray matchArray = new JsonArray();
        String current = null;
        for (Map.Entry<Integer, List<JsonObject>> round : rounds.entrySet()) {
            String name = "第" + round.getKey() + "轮";
            List<JsonObject> matches = round.getValue();
            matches.sort(Comparator.comparing(m -> m.get("time").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject m : matches) {
                list.add(m);
                if (current == null && "VS".equals(m.get("score").getAsString())) {
                    current = name;
                }
            }
            JsonObject entry = new JsonObject();
            entry.add("matches", list);
            entry.addProperty("runArr", name);
            allArr.add(name);
            matchArray.add(entry);
        }
        if (current == null && allArr.size() > 0) {
            current = allArr.get(allArr.size() - 1).getAsString();
        }
        JsonObject result = new JsonObject();
        result.add("allArr", allArr);
        result.addProperty("currArr", current == null ? "" : current);
        result.add("matchArray", matchArray);
        return result;
    }

    /**
     * Every team of the fixtures with its finished games, wins, draws, losses and points (3 a win,
     * 1 a draw), ordered by points, goal difference, goals scored, then name.
     */
    private static JsonArray standings(JsonArray fixtures) {
        Map<String, int[]> table = new LinkedHashMap<>(); // played, won, drawn, lost, for, against
        for (JsonElement e : fixtures) {
            JsonObject f = e.getAsJsonObject();
            int[] home = table.computeIfAbsent(f.get("home").getAsString(), t -> new int[6]);
            int[] away = table.computeIfAbsent(f.get("away").getAsString(), t -> new int[6]);
            if (!played(f)) {
                continue;
            }
            int h = f.getAsJsonArray("homeGoals").size();
            int a = f.getAsJsonArray("awayGoals").size();
            record(home, h, a);
            record(away, a, h);
        }
        List<Map.Entry<String, int[]>> rows = new ArrayList<>(table.entrySet());
        rows.sort(Comparator.<Map.Entry<String, int[]>>comparingInt(r -> -points(r.getValue()))
                .thenComparingInt(r -> -(r.getValue()[4] - r.getValue()[5]))
                .thenComparingInt(r -> -r.getValue()[4])
                .thenComparing(Map.Entry::getKey));
        JsonArray result = new JsonArray();
        for (Map.Entry<String, int[]> row : rows) {
            int[] v = row.getValue();
            JsonObject item = new JsonObject();
            item.addProperty("teamName", row.getKey());
            item.addProperty("matchCount", String.valueOf(v[0]));
            item.addProperty("win", String.valueOf(v[1]));
            item.addProperty("draw", String.valueOf(v[2]));
            item.addProperty("lose", String.valueOf(v[3]));
            item.addProperty("integral", String.valueOf(points(v)));
            result.add(item);
        }
        return result;
    }

    /**
     * The players who scored in the finished fixtures with their team and goals, most goals first
     * (then by name); players level on goals share a rank.
     */
    private static JsonArray scorers(JsonArray fixtures) {
        Map<List<String>, Integer> goals = new LinkedHashMap<>();
        for (JsonElement e : fixtures) {
            JsonObject f = e.getAsJsonObject();
            if (!played(f)) {
                continue;
            }
            for (String side : new String[]{"home", "away"}) {
                String team = f.get(side).getAsString();
                for (JsonElement player : f.getAsJsonArray(side + "Goals")) {
                    goals.merge(List.of(player.getAsString(), team), 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<List<String>, Integer>> rows = new ArrayList<>(goals.entrySet());
        rows.sort(Comparator.<Map.Entry<List<String>, Integer>>comparingInt(r -> -r.getValue())
                .thenComparing(r -> r.getKey().get(0)));
        JsonArray result = new JsonArray();
        int rank = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (i == 0 || !rows.get(i).getValue().equals(rows.get(i - 1).getValue())) {
                rank = i + 1;
            }
            JsonObject item = new JsonObject();
            item.addProperty("rank", String.valueOf(rank));
            item.addProperty("playerName", rows.get(i).getKey().get(0));
            item.addProperty("teamName", rows.get(i).getKey().get(1));
            item.addProperty("goals", String.valueOf(rows.get(i).getValue()));
            result.add(item);
        }
        return result;
    }

    private static void record(int[] team, int scored, int conceded) {
        team[0]++;
        team[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
        team[4] += scored;
        team[5] += conceded;
    }

    private static int points(int[] team) {
        return team[1] * 3 + team[2];
    }

    /** A fixture is finished once its goals are recorded. */
    private static boolean played(JsonObject fixture) {
        return fixture.has("homeGoals") && fixture.has("awayGoals");
    }

    private static JsonObject league(JsonObject data, String id) {
        for (JsonElement l : data.getAsJsonArray("leagues")) {
            if (l.getAsJsonObject().get("id").getAsString().equals(id)) {
                return l.getAsJsonObject();
            }
        }
        return null;
    }
}

// Stand-in for the K-line game's server (society/game_kline): random K-line games drawn from the
// instruments of instruments.json, and the play records, leaderboards, and public and private
// comments of the users, kept in memory.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

class KLineGame {

    private static final String SALT = "SOCIETY_KEY_PLACEHOLDER";
    private static final int PAGE = 10;
    private static final String[] TYPES = {"min5", "min15", "min30", "min60", "hr2", "hr4", "day"};
    private static final Random random = new Random();
    private static final List<JSONObject> records = new ArrayList<>();
    private static final List<JSONObject> publicComments = new ArrayList<>();
    private static final List<JSONObject> privateComments = new ArrayList<>();

    private static String reply(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }

    /** The answer to society/game_kline/<endpoint>.php, or null for a refused request. */
    static synchronized String answer(String endpoint, Map<String, String> params) throws JSONException {
        if (!StubServer.signed(params, params.get("token"), SALT)) {
            return null;
        }
        if (!Accounts.valid(params.get("user_id"), params.get("token"))) {
            return reply(1, "请先登录");
        }
        String userId = params.get("user_id");
        long now = System.currentTimeMillis() / 1000;
        JSONObject ok = new JSONObject(reply(0, ""));
        switch (endpoint) {
            case "single_random": {
                List<JSONObject> instruments = StubServer.instruments();
                JSONObject instrument = instruments.get(random.nextInt(instruments.size()));
                String type = TYPES[random.nextInt(TYPES.length)];
                return ok.put("kline_type", type).put("kline", new JSONObject().put("id", String.valueOf(now))
                                .put("excode", instrument.getString("ExCode")).put("code", instrument.getString("Code"))
                                .put("excode_name", instrument.getString("ExCode")).put("code_name", instrument.getString("Name"))
                                .put("decimal", instrument.getString("Decimal")).put("created_time", String.valueOf(now)))
                        .put("kline_data", new JSONArray(StubServer.bars(instrument.getString("Code"), PERIODS.get(type))))
                        .toString();
            }
            case "play_record":
                records.add(new JSONObject().put("record_id", records.size() + 1).put("user_id", userId)
                        .put("start_time", params.get("start_time")).put("end_time", String.valueOf(now))
                        .put("code_name", params.get("code_name")).put("kline_type", params.get("kline_type"))
                        .put("rate", params.get("rate")).put("score", Integer.parseInt(params.get("score"))));
                return ok.toString();
            case "leader_board":
                return ok.put("leader_board", leaderBoard(params.get("type"), now)).toString();
            case "user_info": {
                String user = params.get("search_user_id");
                int plays = 0, wins = 0, score = 0;
                for (JSONObject record : records) {
                    if (record.getString("user_id").equals(user)) {
                        plays++;
                        wins += Float.parseFloat(record.getString("rate")) > 0 ? 1 : 0;
                        score += record.getInt("score");
                    }
                }
                return ok.put("user_info", new JSONObject().put("user_name", Accounts.name(user)).put("play_totals", plays)
                                .put("play_win", wins).put("score_totals", score))
                        .put("user_level", new JSONObject().put("level_name", score >= 20 ? "高手" : score > 0 ? "熟手" : "新手"))
                        .toString();
            }
            case "play_record_show":
                return ok.put("play_record", page(records, "record_id", "user_id", params.get("search_user_id"),
                        params.get("last_id"))).toString();
            case "status_public_show":
                return ok.put("publicComments", page(publicComments, "status_id", null, null, params.get("last_id")))
                        .toString();
            case "status_private_show":
                return ok.put("status", page(privateComments, "status_id", "channel_user_id",
                        params.get("channel_user_id"), params.get("last_id"))).toString();
            case "status_public":
            case "status_private": {
                List<JSONObject> list = endpoint.equals("status_public") ? publicComments : privateComments;
                JSONObject status = new JSONObject().put("status_id", list.size() + 1).put("user_id", Integer.parseInt(userId))
                        .put("content", params.get("content"))
                        .put("created_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now * 1000)));
                if (params.containsKey("channel_user_id")) {
                    status.put("channel_user_id", Integer.parseInt(params.get("channel_user_id")));
                }
                list.add(new JSONObject(status.toString()).put("user_name", Accounts.name(userId)));
                return ok.put("status", status).toString();
            }
            default:
                return null;
        }
    }

    private static final Map<String, Integer> PERIODS = Map.of("min5", 300, "min15", 900, "min30", 1800,
            "min60", 3600, "hr2", 7200, "hr4", 14400, "day", 86400);

    /** The ten best players by the scores of their games in the day, week, month or all time. */
    private static JSONArray leaderBoard(String type, long now) throws JSONException {
        long[] spans = {86400, 7 * 86400, 30 * 86400, Long.MAX_VALUE};
        String[] names = {"day", "week", "month", "totals"};
        Map<String, int[]> scores = new TreeMap<>();
        for (JSONObject record : records) {
            int[] score = scores.computeIfAbsent(record.getString("user_id"), k -> new int[4]);
            for (int i = 0; i < 4; i++) {
                score[i] += now - Long.parseLong(record.getString("end_time")) < spans[i] ? record.getInt("score") : 0;
            }
        }
        int column = List.of(names).indexOf(type);
        List<Map.Entry<String, int[]>> ranked = new ArrayList<>(scores.entrySet());
        ranked.sort((a, b) -> b.getValue()[column] - a.getValue()[column]);
        JSONArray board = new JSONArray();
        for (Map.Entry<String, int[]> entry : ranked.subList(0, Math.min(10, ranked.size()))) {
            JSONObject row = new JSONObject().put("user_id", entry.getKey()).put("user_name", Accounts.name(entry.getKey()));
            for (int i = 0; i < 4; i++) {
                row.put("score_" + names[i], entry.getValue()[i]);
            }
            board.put(row);
        }
        return board;
    }

    /** Newest first, PAGE items older than lastId (all when lastId is 0), of one owner if given. */
    private static JSONArray page(List<JSONObject> list, String idKey, String ownerKey, String owner, String lastId)
            throws JSONException {
        int last = lastId == null || lastId.isEmpty() ? 0 : Integer.parseInt(lastId);
        JSONArray page = new JSONArray();
        for (int i = list.size() - 1; i >= 0 && page.length() < PAGE; i--) {
            JSONObject item = list.get(i);
            if ((last == 0 || item.getInt(idKey) < last) && (ownerKey == null || item.optString(ownerKey).equals(owner))) {
                page.put(item);
            }
        }
        return page;
    }
}

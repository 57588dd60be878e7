// Stand-in for the USD-index vote's server (society/game_usd): each day's up and down votes, one
// per user, and the comments, kept in memory.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class UsdVote {

    private static final String SALT = "REPLACE_WITH_SIGNING_SALT";
    private static final int PAGE = 30;
    private static final Map<String, int[]> tallies = new HashMap<>();
    private static final Set<String> voters = new HashSet<>();
    private static final List<JSONObject> comments = new ArrayList<>();

    private static String format(String pattern) {
        return StubServer.beijing(pattern).format(new Date());
    }

    private static String reply(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }

    /** The answer to society/game_usd/<endpoint>.php, or null for a refused request. */
    static synchronized String answer(String endpoint, Map<String, String> params) throws JSONException {
        if (!StubServer.signed(params, params.get("token"), SALT)) {
            return null;
        }
        if (!Accounts.valid(params.get("user_id"), params.get("token"))) {
            return reply(1, "请先登录");
        }
        String today = format("yyyy-MM-dd");
        int[] tally = tallies.computeIfAbsent(today, k -> new int[2]);
        switch (endpoint) {
            case "statistic_show":
                return new JSONObject(reply(0, "")).put("usd", new JSONObject().put("id", tallies.size())
                        .put("usd_date", today).put("up", tally[0]).put("down", tally[1])).toString();
            case "statistic":
                if (!voters.add(today + "/" + params.get("user_id"))) {
                    return reply(1, "今天已经投过票了");
                }
                tally["1".equals(params.get("type")) ? 0 : 1]++;
                return reply(0, "");
            case "comment":
                comments.add(new JSONObject().put("id", comments.size() + 1).put("content", params.get("content"))
                        .put("created_time", format("yyyy-MM-dd HH:mm"))
                        .put("user_name", Accounts.name(params.get("user_id"))));
                return reply(0, "");
            case "comment_show": {
                // The newest page for last_id 0, else the page just older than last_id; oldest first.
                int last = Integer.parseInt(params.get("last_id"));
                int end = last == 0 ? comments.size() : Math.max(0, Math.min(last - 1, comments.size()));
                return new JSONObject(reply(0, "")).put("comments",
                        new JSONArray(comments.subList(Math.max(0, end - PAGE), end))).toString();
            }
            default:
                return null;
        }
    }
}

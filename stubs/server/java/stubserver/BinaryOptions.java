// Stand-in for the binary-options simulator's server (society/game_options): each user's balance
// and positions, kept in memory; a position is settled once its expiry has passed, at the
// stand-in's quote of that second.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryOptions {

    private static final String SALT = "YOUR_API_SALT";
    private static final int PAGE = 30;
    private static final Map<String, Double> balances = new HashMap<>();
    private static final List<JSONObject> positions = new ArrayList<>();

    /** Seconds the server's clock runs ahead of this machine's, so that a test can let orders expire. */
    public static long laterBy;

    private static String reply(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }

    /** The balance as a plain number, without padded decimals ("10000", "9900", "10077.25"). */
    private static String balance(String user) {
        return BigDecimal.valueOf(balances.computeIfAbsent(user, k -> 10000.0)).stripTrailingZeros().toPlainString();
    }

    /** The answer to society/game_options/<endpoint>.php, or null for a refused request. */
    static synchronized String answer(String endpoint, Map<String, String> params) throws JSONException {
        if (!StubServer.signed(params, params.get("token"), SALT)) {
            return null;
        }
        if (!Accounts.valid(params.get("user_id"), params.get("token"))) {
            return reply(1, "请先登录");
        }
        String user = params.get("user_id");
        long now = System.currentTimeMillis() / 1000 + laterBy;
        settle(now);
        switch (endpoint) {
            case "user_info":
                return new JSONObject(reply(0, "")).put("user_info", new JSONObject().put("balance", balance(user))).toString();
            case "positions_order": {
                double investment = Double.parseDouble(params.get("investment"));
                double funds = balances.computeIfAbsent(user, k -> 10000.0);
                if (investment > funds) {
                    return reply(1, "余额不足");
                }
                balances.put(user, funds - investment);
                positions.add(new JSONObject().put("position_id", String.valueOf(positions.size() + 1)).put("user_id", user)
                        .put("excode", params.get("excode")).put("excode_name", params.get("excode_name"))
                        .put("code", params.get("code")).put("code_name", params.get("code_name"))
                        .put("price", params.get("price")).put("unixtime", String.valueOf(now))
                        .put("direction", params.get("direction")).put("position_state", "0")
                        .put("expiryunixtime", params.get("expiryunixtime")).put("expiryprice", "")
                        .put("investment", params.get("investment")).put("potentialpayout", params.get("potentialpayout")));
                return new JSONObject(reply(0, "")).put("user_info", new JSONObject().put("balance", balance(user))).toString();
            }
            case "positions_query": {
                int last = Integer.parseInt(params.get("last_id"));
                JSONArray page = new JSONArray();
                for (int i = positions.size() - 1; i >= 0 && page.length() < PAGE; i--) {
                    JSONObject position = positions.get(i);
                    if (position.getString("user_id").equals(user)
                            && position.getString("position_state").equals(params.get("position_state"))
                            && (last == 0 || position.getInt("position_id") < last)) {
                        page.put(position);
                    }
                }
                return new JSONObject(reply(0, "")).put("positions", page).toString();
            }
            default:
                return null;
        }
    }

    /** Closes the positions whose expiry has passed: a right call pays its potential payout. */
    private static void settle(long now) throws JSONException {
        for (JSONObject position : positions) {
            long expiry = position.getLong("expiryunixtime");
            if (position.getString("position_state").equals("0") && expiry <= now) {
                double price = StubServer.price(StubServer.instrument(position.getString("code")), expiry, 1);
                double ordered = position.getDouble("price");
                boolean up = position.getString("direction").equals("0");
                position.put("position_state", "1").put("expiryprice", String.valueOf(price));
                if (up ? price > ordered : price < ordered) {
                    String user = position.getString("user_id");
                    balances.put(user, balances.get(user) + position.getDouble("potentialpayout"));
                }
            }
        }
    }
}

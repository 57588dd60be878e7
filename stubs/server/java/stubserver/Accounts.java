// Stand-in for the account server (api.example/society/user/*.php): users are kept in memory by
// mobile number, and the SMS codes it "sends" are kept for the test run to read (there is no phone).
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Accounts {

    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    /** The last SMS code sent to a mobile number. */
    public static String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The user held for a mobile number, or null. */
    public static JSONObject user(String mobile) {
        return users.get(mobile);
    }

    /** A user by id, null for none. */
    static JSONObject byId(String userId) {
        for (JSONObject user : users.values()) {
            if (user.optString("user_id").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** A user's name by id, "" for none. */
    static String name(String userId) {
        JSONObject user = byId(userId);
        return user == null ? "" : user.optString("name");
    }

    /** Whether a user id and token belong to a logged-in user. */
    static boolean valid(String userId, String token) {
        JSONObject user = byToken(Map.of("user_id", userId == null ? "" : userId, "token", token == null ? "" : token));
        return user != null && !"".equals(token);
    }

    private static String reply(String code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }

    private static String sendCode(String mobile) throws JSONException {
        smsCodes.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
        return reply("0", "验证码已发送");
    }

    private static JSONObject byToken(Map<String, String> params) {
        JSONObject user = null;
        for (JSONObject candidate : users.values()) {
            if (candidate.optString("user_id").equals(params.get("user_id"))
                    && candidate.optString("token").equals(params.get("token"))) {
                user = candidate;
            }
        }
        return user;
    }

    /** The answer to society/user/<endpoint>.php, or null for a refused request. */
    static String answer(String endpoint, Map<String, String> params) throws JSONException {
        String mobile = params.get("mobile");
        boolean tokenEndpoint = params.containsKey("token");
        if (!StubServer.signed(params, tokenEndpoint ? params.get("token") : mobile, SIGN_KEY)) {
            return null;
        }
        JSONObject user = tokenEndpoint ? byToken(params) : users.get(mobile);
        switch (endpoint) {
            case "create_mobile_verify":
                return user != null ? reply("1", "该手机号已注册") : sendCode(mobile);
            case "create_mobile_user":
                if (user != null || !params.get("verify_code").equals(smsCodes.get(mobile))) {
                    return reply("1", user != null ? "该手机号已注册" : "验证码错误");
                }
                String now = String.valueOf(System.currentTimeMillis() / 1000);
                users.put(mobile, new JSONObject().put("user_id", String.valueOf(10000 + users.size()))
                        .put("mobile", mobile).put("password", params.get("password")).put("name", mobile)
                        .put("mail", "").put("type", "1").put("avatar_original", "").put("avatar_small", "")
                        .put("created_time", now).put("update_time", now).put("token", ""));
                return reply("0", "注册成功");
            case "login":
                if (user == null || !user.getString("password").equals(params.get("password"))) {
                    return reply("1", "手机号或密码错误");
                }
                user.put("token", UUID.randomUUID().toString());
                return new JSONObject(reply("0", "登录成功")).put("user", user).toString();
            case "find_mobile_password_verify":
                return user == null ? reply("1", "该手机号未注册") : sendCode(mobile);
            case "find_mobile_password":
                if (user == null || !params.get("verify_code").equals(smsCodes.get(mobile))) {
                    return reply("1", "验证码错误");
                }
                user.put("token", UUID.randomUUID().toString());
                return new JSONObject(reply("0", "验证成功")).put("user", user).toString();
            default:
                return null;
        }
    }
}

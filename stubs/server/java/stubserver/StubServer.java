// Stand-in for the app's servers (none can be had here): every .example host resolves to
// 127.0.0.1 through stubs/hosts, and this server answers each URL the app calls, built from the
// request and from the data files in stubs/server/data.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    private static HttpServer http;

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", StubServer::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String reply;
        try {
            reply = answer(host + path, params);
        } catch (Exception e) {
            reply = null;
        }
        byte[] body = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 403 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to one request, or null for a refused or unknown one. */
    static String answer(String url, Map<String, String> params) throws Exception {
        switch (url) {
            case "data.example/advert/app_advert.html":
                return data("app_advert.json");
            case "api.newsfeed.example/society/simulated_trade/server_config.php":
                return signed(params, "", "<society-key-salt>") ? data("server_config.json") : null;
            case "market.example/unixtime.php":
                return String.valueOf(System.currentTimeMillis() / 1000);
            case "calendar-data.example/news/calendar.php":
                return signed(params, params.get("date"), "YOUR_API_KEY_SALT") ? calendar(params.get("date")) : null;
            default:
                return null;
        }
    }

    /** The calendar items of one day ("yyyy-MM-dd"), an empty array for a day without any. */
    static String calendar(String date) throws JSONException {
        JSONArray items = new JSONObject(data("calendar.json")).optJSONArray(date);
        return items == null ? "[]" : items.toString();
    }

    /** Checks key = md5(prefix + last six characters of time + salt), the app's signing scheme. */
    static boolean signed(Map<String, String> params, String prefix, String salt) {
        String time = params.get("time");
        return time != null && time.length() >= 6
                && md5(prefix + time.substring(time.length() - 6) + salt).equals(params.get("key"));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String data(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/" + name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}

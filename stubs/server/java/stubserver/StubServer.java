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
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class StubServer {

    private static HttpServer http;

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", StubServer::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        Trading.start();
        new UdpPush(9001, StubServer::quotes);
        new UdpPush(9002, StubServer::liveNews);
    }

    /** Answers one request: the URL (host and path) and its query and form parameters. */
    interface Answerer {
        String answer(String url, Map<String, String> params) throws Exception;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        reply(exchange, StubServer::answer);
    }

    /** Replies 200 with the answer, or 403 with nothing for a refused or unknown request. */
    static void reply(HttpExchange exchange, Answerer answerer) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        byte[] request = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        params.putAll(type != null && type.startsWith("multipart/form-data") ? Share.multipart(request, type)
                : parse(new String(request, StandardCharsets.UTF_8)));
        String reply;
        try {
            reply = answerer.answer(host + path, params);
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
        if (url.startsWith("api.example/society/simulated_trade/")) {
            return Trading.society(url.substring(36, url.length() - 4), params);
        }
        if (url.matches("(api|data)\\.example/society/game_kline/\\w+\\.php")) {
            return KLineGame.answer(url.substring(url.lastIndexOf('/') + 1, url.length() - 4), params);
        }
        if (url.matches("data\\.example/society/game_options/\\w+\\.php")) {
            return BinaryOptions.answer(url.substring(url.lastIndexOf('/') + 1, url.length() - 4), params);
        }
        if (url.matches("data\\.example/society/game_usd/\\w+\\.php")) {
            return UsdVote.answer(url.substring(url.lastIndexOf('/') + 1, url.length() - 4), params);
        }
        if (url.startsWith("api.example/society/user/") && url.endsWith(".php")) {
            return Accounts.answer(url.substring(25, url.length() - 4), params);
        }
        switch (url) {
            case "files.portal.example/fileUpload.php":
                return Share.upload(params);
            case "data.portal.example/society/share/gkline_create.php":
                return Share.create(params);
            case "data.example/advert/app_advert.html":
                return data("app_advert.json");
            case "api.newsfeed.example/society/simulated_trade/server_config.php":
                return signed(params, "", "<society-key-salt>") ? data("server_config.json") : null;
            case "market.example/unixtime.php":
                return String.valueOf(System.currentTimeMillis() / 1000);
            case "calendar-data.example/news/calendar.php":
                return signed(params, params.get("date"), "YOUR_API_KEY_SALT") ? calendar(params.get("date")) : null;
            case "quotes.example/time.php":
                return signed(params, params.get("excode"), "YOUR_API_TOKENYOUR_API_SALT")
                        ? bars(params.get("code"), 60) : null;
            case "market.example/kline.php":
            case "quotes.example/kline.php":
                return signed(params, params.get("excode"), "YOUR_API_TOKENYOUR_KEY_SALT")
                        ? bars(params.get("code"), PERIODS.get(params.get("type"))) : null;
            case "quote-server.example/list.php":
                return signed(params, params.get("excode"), "YOUR_MARKET_TOKENYOUR_MARKET_SALT")
                        ? table(params.get("excode"), null) : null;
            case "quote-server.example/custom.php":
                return signed(params, "custom", "YOUR_MARKET_TOKENYOUR_MARKET_SALT")
                        ? table(null, params.get("code")) : null;
            case "quotes.example/custom.php":
                return signed(params, "custom", "YOUR_TOKENYOUR_KEY_SALT")
                        || signed(params, "custom", "YOUR_API_TOKENYOUR_MARKET_SALT") ? table(null, params.get("code")) : null;
            case "api.example/news/news.php":
                return signed(params, params.get("column") + params.get("last_id"), "YOUR_API_SIGN_KEY")
                        ? columnNews(params.get("column"), params.get("last_id")) : null;
            case "api.example/news/news_detail.php":
                return columnArticle("columns.json", params.get("id"));
            case "api.newsfeed.example/news/live.php":
                return signed(params, params.get("nid"), "<news-key-salt>") ? flashNews(params.get("nid")) : null;
            case "tool.finance-news.example/mob/source/newslist.asp":
                return headlines(Integer.parseInt(params.get("page")));
            case "tool.finance-news.example/mob/source/news.asp":
                return article(params.get("id"));
            case "api.example/otcbeta/news.php":
                return signed(params, params.get("column") + params.get("last_id"), "NEWS_KEY_PLACEHOLDER")
                        ? otcNews(params.get("column"), params.get("last_id")) : null;
            case "api.example/otcbeta/news_detail.php":
                return signed(params, params.get("nid"), "NEWS_KEY_PLACEHOLDER")
                        ? columnArticle("otc.json", params.get("nid")) : null;
            case "tool.example/mob/source/goldrealprice.asp":
                return goldPrices(params.get("id"));
            case "m.upgrade-server.example/Upgrade.aspx":
                return upgrade(params.get("ver"));
            default:
                return null;
        }
    }

    /** A date format in Beijing time, as the app's servers give their dates and times. */
    static SimpleDateFormat beijing(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format;
    }

    /** The calendar items of one day ("yyyy-MM-dd"), an empty array for a day without any. */
    static String calendar(String date) throws JSONException {
        JSONArray items = new JSONObject(data("calendar.json")).optJSONArray(date);
        SimpleDateFormat beijing = beijing("yyyy-MM-dd HH:mm");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Each item's unix time, in seconds, from its day and time given in Beijing time.
            item.put("unixtime", String.valueOf(beijing.parse(date + " " + item.getString("Time"), new ParsePosition(0))
                    .getTime() / 1000));
        }
        return items == null ? "[]" : items.toString();
    }

    private static final Map<String, Integer> PERIODS = Map.of("min1", 60, "min5", 300, "min15", 900,
            "min30", 1800, "min60", 3600, "hr2", 7200, "hr4", 14400, "day", 86400, "week", 604800);

    /** Every instrument of instruments.json, each with its market under "ExCode". */
    static synchronized List<JSONObject> instruments() throws JSONException {
        if (instruments == null) {
            instruments = new ArrayList<>();
            JSONObject markets = new JSONObject(data("instruments.json"));
            for (Iterator<String> it = markets.keys(); it.hasNext(); ) {
                String market = it.next();
                JSONArray list = markets.getJSONArray(market);
                for (int i = 0; i < list.length(); i++) {
                    instruments.add(list.getJSONObject(i).put("ExCode", market));
                }
            }
        }
        return instruments;
    }

    private static List<JSONObject> instruments;

    static JSONObject instrument(String code) throws JSONException {
        for (JSONObject instrument : instruments()) {
            if (instrument.getString("Code").equals(code)) {
                return instrument;
            }
        }
        throw new JSONException("no instrument " + code);
    }

    /** The price of an instrument at a unix second: its Last, moving up and down by at most 1%. */
    static double price(JSONObject instrument, long second, int period) throws JSONException {
        return instrument.getDouble("Last") * (1 + 0.01 * Math.sin(second / (period * 6.0)
                + (instrument.getString("Code").hashCode() & 0xff)));
    }

    /** 120 bars of one period ending now, oldest first, as time.php and kline.php answer. */
    static String bars(String code, int period) throws JSONException {
        JSONObject instrument = instrument(code);
        long last = System.currentTimeMillis() / 1000 / period * period;
        JSONArray bars = new JSONArray();
        for (long t = last - 119L * period; t <= last; t += period) {
            double open = price(instrument, t - period, period), close = price(instrument, t, period);
            bars.put(new JSONObject().put("UpdateTime", String.valueOf(t)).put("Open", open).put("Close", close)
                    .put("High", Math.max(open, close) * 1.001).put("Low", Math.min(open, close) * 0.999)
                    .put("Volume", 100 + (t / period * 37) % 500));
        }
        return bars.toString();
    }

    /**
     * The price table of list.php (all instruments of a market) or of custom.php (the "EX|CODE"
     * entries asked, comma-joined, in that order), with each instrument's current quote.
     */
    static String table(String market, String codes) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        if (market != null) {
            for (JSONObject instrument : instruments()) {
                if (instrument.getString("ExCode").equals(market)) {
                    rows.add(instrument);
                }
            }
        } else {
            for (String entry : codes.split(",")) {
                rows.add(instrument(entry.substring(entry.indexOf('|') + 1)));
            }
        }
        JSONArray table = new JSONArray();
        long now = System.currentTimeMillis() / 1000;
        for (JSONObject instrument : rows) {
            JSONObject quote = quote(instrument, now);
            JSONObject row = new JSONObject(instrument.toString());
            for (String key : new String[] {"QuoteTime", "Last", "High", "Low", "Buy", "Sell"}) {
                row.put(key, quote.get(key));
            }
            table.put(row.put("Amplitude", "0"));
        }
        return table.toString();
    }

    /** The quote push: each subscribed instrument's (market key or code) current quote. */
    static List<String> quotes(List<String> symbols, int tick) throws JSONException {
        List<String> packets = new ArrayList<>();
        for (JSONObject instrument : instruments()) {
            if (symbols.contains(instrument.getString("ExCode")) || symbols.contains(instrument.getString("Code"))) {
                packets.add(quote(instrument, System.currentTimeMillis() / 1000).toString());
            }
        }
        return packets;
    }

    /** The live-news push: the items of "live" in livenews.json, one every two seconds, once. */
    static List<String> liveNews(List<String> symbols, int tick) throws JSONException {
        JSONArray live = new JSONObject(data("livenews.json")).getJSONArray("live");
        List<String> packets = new ArrayList<>();
        if (tick % 4 == 0 && tick / 4 <= live.length()) {
            packets.add(live.getJSONObject(tick / 4 - 1).toString());
        }
        return packets;
    }

    /**
     * One page (10 at most) of the flash news of livenews.json, newest first, older than the item
     * nid ("0" for the newest page).
     */
    static String flashNews(String nid) throws JSONException {
        JSONArray news = new JSONObject(data("livenews.json")).getJSONArray("news");
        JSONArray page = new JSONArray();
        boolean older = "0".equals(nid);
        for (int i = 0; i < news.length() && page.length() < 10; i++) {
            if (older) {
                page.put(news.getJSONObject(i));
            }
            older |= news.getJSONObject(i).getString("newsid").equals(nid);
        }
        return page.toString();
    }

    /** The live quote of an instrument at a unix second, as the UDP push sends it. */
    static JSONObject quote(JSONObject instrument, long second) throws JSONException {
        double last = price(instrument, second, 1);
        return new JSONObject().put("ExCode", instrument.getString("ExCode")).put("Code", instrument.getString("Code"))
                .put("Name", instrument.getString("Name")).put("QuoteTime", String.valueOf(second))
                .put("Last", String.valueOf(last)).put("Open", instrument.getString("Open"))
                .put("High", String.valueOf(Math.max(last, instrument.getDouble("High"))))
                .put("Low", String.valueOf(Math.min(last, instrument.getDouble("Low"))))
                .put("LastClose", instrument.getString("LastClose")).put("Volume", String.valueOf(second % 100000))
                .put("Average", instrument.getString("Open")).put("Buy", String.valueOf(last))
                .put("Sell", String.valueOf(last)).put("TurnOver", "0").put("Total", "0").put("LastSettle", "0");
    }

    /**
     * The item numbers of one page (30 at most) of a news column of count items, newest first,
     * after the item lastId ("0" for the first page). Item n has the id column-n.
     */
    static List<Integer> page(String column, int count, String lastId) {
        int from = "0".equals(lastId) ? count : Integer.parseInt(lastId.substring(column.length() + 1)) - 1;
        List<Integer> page = new ArrayList<>();
        for (int n = from; n > 0 && page.size() < 30; n--) {
            page.add(n);
        }
        return page;
    }

    /** The title of item n of a news column of columns.json or otc.json. */
    static String newsTitle(JSONObject config, int n) throws JSONException {
        JSONArray titles = config.getJSONArray("titles");
        return titles.getString(n % titles.length()) + " (" + n + ")";
    }

    static String columnTime(int n) {
        return String.format("12-%02d %02d:00", 1 + n % 28, n % 24);
    }

    static long otcDateline(int n) {
        return 1765500000L + n * 3600L;
    }

    /** The article page of the item "COLUMN-n" of columns.json or otc.json: its title and time. */
    static String columnArticle(String file, String id) throws JSONException {
        String column = id.substring(0, id.lastIndexOf('-'));
        int n = Integer.parseInt(id.substring(id.lastIndexOf('-') + 1));
        String time = "otc.json".equals(file) ? beijing("yyyy-MM-dd HH:mm").format(new Date(otcDateline(n) * 1000)) : columnTime(n);
        return "<html><body><h1>" + newsTitle(new JSONObject(data(file)).getJSONObject(column), n) + "</h1><p>" + time
                + "</p></body></html>";
    }

    /** One page of a news column of columns.json: item n has the n-th title. */
    static String columnNews(String column, String lastId) throws JSONException {
        JSONObject config = new JSONObject(data("columns.json")).getJSONObject(column);
        JSONArray list = new JSONArray();
        for (int n : page(column, config.getInt("count"), lastId)) {
            list.put(new JSONObject().put("NewsID", column + "-" + n).put("NewsTitle", newsTitle(config, n))
                    .put("NewsTime", columnTime(n)).put("FirstColImage", ""));
        }
        return new JSONObject().put("list", list).toString();
    }

    /**
     * One page (30 at most) of an OTC news column of otc.json, newest first, after the item lastId
     * ("0" for the first page), as {code, msg, news}; a column without news gives code 1.
     */
    static String otcNews(String column, String lastId) throws JSONException {
        JSONObject columns = new JSONObject(data("otc.json"));
        if (!columns.has(column)) {
            return new JSONObject().put("code", 1).put("msg", "该栏目暂无资讯").toString();
        }
        JSONObject config = columns.getJSONObject(column);
        JSONArray news = new JSONArray();
        for (int n : page(column, config.getInt("count"), lastId)) {
            news.put(new JSONObject().put("aid", column + "-" + n).put("title", newsTitle(config, n))
                    .put("dateline", String.valueOf(otcDateline(n))).put("pic", ""));
        }
        return new JSONObject().put("code", 0).put("msg", "").put("news", news).toString();
    }

    /** A gold shop's prices of goldprices.json, as QUOTE rows whose fields are child elements. */
    static String goldPrices(String shop) throws JSONException {
        JSONArray prices = new JSONObject(data("goldprices.json")).getJSONArray(shop);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><QUOTES>");
        for (int i = 0; i < prices.length(); i++) {
            JSONObject price = prices.getJSONObject(i);
            xml.append("<QUOTE>");
            for (String field : new String[] {"ID", "PRODUCT", "PRICE", "DEGREE", "UPDATETIME", "CREATETIME", "CHANGE"}) {
                xml.append('<').append(field).append('>').append(price.getString(field)).append("</").append(field).append('>');
            }
            xml.append("<BRANDID>").append(shop).append("</BRANDID></QUOTE>");
        }
        return xml.append("</QUOTES>").toString();
    }

    /** The newest version, from upgrade.json unless a test names another. */
    public static String latestVersion;

    /**
     * "1:" and the download link when the version asked ("..._V1.0.1") is older than the newest,
     * else "0:".
     */
    static String upgrade(String asked) throws JSONException {
        JSONObject upgrade = new JSONObject(data("upgrade.json"));
        String latest = latestVersion != null ? latestVersion : upgrade.getString("latest");
        String version = asked.substring(asked.lastIndexOf('_') + 1);
        return version.compareTo(latest) < 0 ? "1:" + upgrade.getString("url") : "0:";
    }

    /** One page (20) of the headlines of articles.json as the RSS items that the news tab reads. */
    static String headlines(int page) throws JSONException {
        JSONArray articles = new JSONArray(data("articles.json"));
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><rss><channel>");
        for (int i = (page - 1) * 20; i < Math.min(page * 20, articles.length()); i++) {
            JSONObject article = articles.getJSONObject(i);
            rss.append("<item><title>").append(article.getString("title")).append("</title><pubDate>")
                    .append(article.getString("time")).append("</pubDate><ID>").append(article.getString("ID"))
                    .append("</ID><Img></Img></item>");
        }
        return rss.append("</channel></rss>").toString();
    }

    /** One article of articles.json: title, time, author and HTML content. */
    static String article(String id) throws JSONException {
        JSONArray articles = new JSONArray(data("articles.json"));
        for (int i = 0; i < articles.length(); i++) {
            if (articles.getJSONObject(i).getString("ID").equals(id)) {
                return articles.getJSONObject(i).toString();
            }
        }
        return null;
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

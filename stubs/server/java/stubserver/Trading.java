// Stand-in for the simulated trading servers (each market's address in the server config, on this
// machine): prices of that market's products, accounts and orders over GET on port 8086, and login,
// orders, heartbeat and logout as POSTs on port 8078 whose values are in the client's encoding
// (Base64, case swapped, reversed). Accounts are made by the society register.php for a logged-in
// user of Accounts, and are kept in memory with their holdings, pending limit orders (filled once
// the quote reaches their price) and closed trades.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Trading {

    private static final double MARGIN_RATE = 0.1;
    private static final long SESSION_MILLIS = 10 * 60 * 1000;
    private static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    private static int tickets = 1000;

    /** One open position, pending limit order or closed trade. */
    static class Order {
        int ticket;
        String code, buySell, time;
        int units;
        double price, sl, tp, closePrice;
        /** Whether a pending order's price was above the quote when it was placed. */
        boolean above;
    }

    static class Account {
        String name, password, societyUser, token = "";
        long lastActive;
        double balance = 100000;
        final List<Order> holdings = new ArrayList<>();
        final List<Order> pending = new ArrayList<>();
        final List<Order> history = new ArrayList<>();
    }

    /** When the account's session was last kept alive (login or heartbeat), in epoch millis. */
    public static long lastActive(String account) {
        return accounts.get(account).lastActive;
    }

    /** The open positions of an account. */
    public static int holdings(String account) {
        return accounts.get(account).holdings.size();
    }

    /** The markets of the server config, each with its trading server's address. */
    private static JSONArray markets() throws JSONException {
        return new JSONObject(StubServer.data("server_config.json")).getJSONArray("trade_config");
    }

    static void start() throws Exception {
        JSONArray markets = markets();
        for (int i = 0; i < markets.length(); i++) {
            for (int port : new int[] {8086, 8078}) {
                String ip = markets.getJSONObject(i).getString("trade_server_ip");
                HttpServer server = HttpServer.create(new InetSocketAddress(ip, port), 0);
                server.createContext("/", exchange -> StubServer.reply(exchange, Trading::answer));
                server.start();
            }
        }
    }

    static String decode(String value) {
        StringBuilder swapped = new StringBuilder();
        for (char c : new StringBuilder(value).reverse().toString().toCharArray()) {
            swapped.append(Character.isUpperCase(c) ? Character.toLowerCase(c) : Character.toUpperCase(c));
        }
        return new String(Base64.getMimeDecoder().decode(swapped.toString()), StandardCharsets.UTF_8);
    }

    private static String now(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    private static List<JSONObject> products() throws JSONException {
        JSONArray list = new JSONArray(StubServer.data("trading.json"));
        List<JSONObject> products = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            products.add(list.getJSONObject(i));
        }
        return products;
    }

    /** The products of the market whose trading server has that address. */
    private static List<JSONObject> products(String ip) throws JSONException {
        List<JSONObject> products = new ArrayList<>();
        JSONArray markets = markets();
        for (int i = 0; i < markets.length(); i++) {
            JSONObject market = markets.getJSONObject(i);
            if (market.getString("trade_server_ip").equals(ip)) {
                // The server config gives a market's products as an array or as its text.
                JSONArray codes = new JSONArray(market.get("trade_code").toString());
                for (int j = 0; j < codes.length(); j++) {
                    products.add(product(codes.getJSONObject(j).getString("code")));
                }
            }
        }
        return products;
    }

    private static JSONObject product(String code) throws JSONException {
        for (JSONObject product : products()) {
            if (product.getString("code").equals(code)) {
                return product;
            }
        }
        return null;
    }

    /** The middle price of a product now: its price moving up and down by at most 0.2%. */
    private static double mid(JSONObject product) throws JSONException {
        double t = System.currentTimeMillis() / 1000.0;
        return product.getDouble("price") * (1 + 0.002 * Math.sin(t / 5 + product.getString("code").hashCode()));
    }

    /** What a trade on that side pays now: buying ("0") at the higher price, selling at the lower. */
    private static double quote(String code, String buySell) throws JSONException {
        JSONObject product = product(code);
        return mid(product) + ("0".equals(buySell) ? 1 : -1) * product.getDouble("spread") / 2;
    }

    private static double floatPl(Order holding) throws JSONException {
        double close = quote(holding.code, "0".equals(holding.buySell) ? "1" : "0");
        return (close - holding.price) * holding.units * ("0".equals(holding.buySell) ? 1 : -1);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static double margin(List<Order> orders) {
        double margin = 0;
        for (Order order : orders) {
            margin += order.units * order.price * MARGIN_RATE;
        }
        return margin;
    }

    /** Turns the pending orders whose price the quote has reached into holdings. */
    private static synchronized void fill(Account account) throws JSONException {
        for (Order pending : new ArrayList<>(account.pending)) {
            double quote = quote(pending.code, pending.buySell);
            if (pending.above ? quote >= pending.price : quote <= pending.price) {
                pending.time = now("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
                account.pending.remove(pending);
                account.holdings.add(pending);
            }
        }
    }

    private static String account(Account account) throws JSONException {
        fill(account);
        double floatPl = 0;
        for (Order holding : account.holdings) {
            floatPl += floatPl(holding);
        }
        double equity = account.balance + floatPl, used = margin(account.holdings), frozen = margin(account.pending);
        return String.join("|", account.name, money(equity), money(floatPl), money(equity - used - frozen), money(used),
                money(frozen), "0.00", used == 0 ? "0.00" : money(equity / used * 100));
    }

    private static String orders(Account account, String type, String date) throws JSONException {
        fill(account);
        StringBuilder lines = new StringBuilder();
        if ("1".equals(type)) {
            for (Order h : account.holdings) {
                double current = quote(h.code, "0".equals(h.buySell) ? "1" : "0");
                lines.append(String.join("|", "" + h.ticket, "" + h.ticket, "" + h.ticket, "MarketOpen", h.time, h.code,
                        h.buySell, "" + h.units, money(h.price), money(current), money(h.sl), money(h.tp),
                        money(floatPl(h)), money(h.units * h.price * MARGIN_RATE), "0.00", money(h.price))).append('\n');
            }
        } else if ("2".equals(type)) {
            for (Order p : account.pending) {
                lines.append(String.join("|", "" + p.ticket, "" + p.ticket, "" + p.ticket, "LimitOpen", p.time, p.code,
                        p.buySell, "" + p.units, money(p.price), money(p.sl), money(p.tp),
                        money(p.units * p.price * MARGIN_RATE), "0.00")).append('\n');
            }
        } else {
            for (Order c : account.history) {
                if (date == null || c.time.startsWith(date)) {
                    double pl = (c.closePrice - c.price) * c.units * ("0".equals(c.buySell) ? 1 : -1);
                    lines.append(String.join("|", "" + c.ticket, "" + c.ticket, "" + c.ticket, "MarketClose", c.time,
                            c.code, c.buySell, "" + c.units, money(c.price), money(c.closePrice), money(pl), "0.00",
                            money(c.price))).append('\n');
                }
            }
        }
        return lines.toString();
    }

    /** The account of a request's user and token, or null when they do not hold a live session. */
    private static Account session(String name, String token) {
        Account account = accounts.get(name);
        return account != null && !"".equals(account.token) && account.token.equals(token)
                && System.currentTimeMillis() - account.lastActive < SESSION_MILLIS ? account : null;
    }

    private static Order find(List<Order> orders, String ticket) {
        for (Order order : orders) {
            if (String.valueOf(order.ticket).equals(ticket)) {
                return order;
            }
        }
        return null;
    }

    private static synchronized String order(String[] f) throws JSONException {
        boolean cancel = f.length == 8 && "Cancelled".equals(f[0]);
        boolean marketClose = f.length == 8 && !cancel;
        String user = f.length == 7 ? f[5] : f.length == 9 ? f[7] : cancel ? f[6] : marketClose ? f[5] : f[0];
        String token = f.length == 7 ? f[6] : f.length == 9 ? f[8] : cancel ? f[7] : marketClose ? f[6] : f[5];
        Account account = session(user, token);
        if (account == null) {
            return accounts.containsKey(user) && token.equals(accounts.get(user).token) ? "-1019" : "-1022";
        }
        if (f.length == 7 || f.length == 9) {
            Order order = new Order();
            order.code = f[1];
            order.buySell = f[4];
            if (!f[2].matches("[1-9][0-9]*")) {
                return "-1024";
            }
            order.units = Integer.parseInt(f[2]);
            order.ticket = ++tickets;
            order.time = now("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
            if (f.length == 7) {
                order.price = quote(order.code, order.buySell);
            } else {
                order.price = Double.parseDouble(f[3]);
                order.sl = Double.parseDouble(f[5]);
                order.tp = Double.parseDouble(f[6]);
                JSONObject product = product(order.code);
                if (order.price <= 0 || order.price > quote(order.code, "1") - product.getDouble("limitpoint")
                        && order.price < quote(order.code, "0") + product.getDouble("limitpoint")) {
                    return "-1012";
                }
                order.above = order.price > quote(order.code, order.buySell);
            }
            double equity = Double.parseDouble(account(account).split("\\|")[1]);
            if (order.units * order.price * MARGIN_RATE > equity - margin(account.holdings) - margin(account.pending)) {
                return "-1008";
            }
            (f.length == 7 ? account.holdings : account.pending).add(order);
        } else if (cancel) {
            Order pending = find(account.pending, f[5]);
            if (pending == null) {
                return "-1004";
            }
            account.pending.remove(pending);
        } else if (marketClose) {
            Order holding = find(account.holdings, f[4]);
            if (holding == null) {
                return "-1003";
            }
            if (!f[1].matches("[1-9][0-9]*")) {
                return "-1024";
            }
            int units = Integer.parseInt(f[1]);
            if (units > holding.units) {
                return "-1013";
            }
            Order closed = holding;
            if (units < holding.units) {
                closed = new Order();
                closed.ticket = ++tickets;
                closed.code = holding.code;
                closed.buySell = holding.buySell;
                closed.price = holding.price;
                closed.units = units;
                holding.units -= units;
            } else {
                account.holdings.remove(holding);
            }
            closed.closePrice = quote(closed.code, f[3]);
            account.balance += floatPl(closed);
            closed.time = now("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
            account.history.add(closed);
        } else {
            Order holding = find(account.holdings, f[7]);
            if (holding == null) {
                return "-1003";
            }
            holding.tp = Double.parseDouble(f[8]);
            holding.sl = Double.parseDouble(f[9]);
        }
        return "-1018";
    }

    private static String login(String[] f) {
        Account account = accounts.get(f[0]);
        if (account == null) {
            return "-1033";
        }
        if (!account.password.equals(f[1])) {
            return "-1032";
        }
        account.token = UUID.randomUUID().toString().replace("-", "");
        account.lastActive = System.currentTimeMillis();
        return account.token;
    }

    /** The society API's register.php and find_password.php: the trading account of a user. */
    static String society(String endpoint, Map<String, String> params) throws JSONException {
        if (!StubServer.signed(params, params.get("token"), "SIGNING_KEY_PLACEHOLDER")
                || !Accounts.valid(params.get("user_id"), params.get("token"))) {
            return new JSONObject().put("code", 1).put("msg", "请先登录").toString();
        }
        String name = "T" + params.get("user_id");
        Account account = accounts.get(name);
        if ("register".equals(endpoint) && account == null) {
            account = new Account();
            account.name = name;
            account.password = String.valueOf(100000 + random.nextInt(900000));
            account.societyUser = params.get("user_id");
            accounts.put(name, account);
        } else if (account == null) {
            return new JSONObject().put("code", 1).put("msg", "还没有交易账号").toString();
        }
        return new JSONObject().put("code", 0).put("msg", "register".equals(endpoint) ? "注册成功" : "已找回密码")
                .put("account", account.name).put("password", account.password).toString();
    }

    static String answer(String url, Map<String, String> params) throws Exception {
        String path = url.substring(url.indexOf('/'));
        switch (path) {
            case "/getnewpriceall.aspx": {
                StringBuilder lines = new StringBuilder();
                long now = System.currentTimeMillis() / 1000;
                for (JSONObject product : products(url.substring(0, url.indexOf('/')))) {
                    String code = product.getString("code");
                    double high = product.getDouble("price") * 1.002, low = product.getDouble("price") * 0.998;
                    lines.append(String.join("|", code, money(quote(code, "0")), money(quote(code, "1")),
                            money(high), money(low), "" + now, "" + product.getDouble("limitpoint"),
                            "" + product.getDouble("spread"))).append('\n');
                }
                return lines.toString();
            }
            case "/getuserdata.aspx":
                return accounts.containsKey(params.get("userid")) ? account(accounts.get(params.get("userid"))) : "";
            case "/getorderdata.aspx":
                return accounts.containsKey(params.get("userid"))
                        ? orders(accounts.get(params.get("userid")), params.get("type"), params.get("date")) : "";
            case "/index.aspx":
                if (params.containsKey("login")) {
                    return login(decode(params.get("login")).split("\\|", -1));
                } else if (params.containsKey("placeorder")) {
                    return order(decode(params.get("placeorder")).split("\\|", -1));
                } else if (params.containsKey("active")) {
                    String[] f = decode(params.get("active")).split("\\|", -1);
                    Account account = accounts.get(f[0]);
                    if (account != null && account.token.equals(f[1]) && !"".equals(f[1])) {
                        account.lastActive = System.currentTimeMillis();
                        return "1";
                    }
                    return "-1022";
                } else if (params.containsKey("logout")) {
                    String token = decode(params.get("logout"));
                    for (Account account : accounts.values()) {
                        if (account.token.equals(token)) {
                            account.token = "";
                        }
                    }
                    return "1";
                }
                return null;
            default:
                return null;
        }
    }
}

/*
 * Stand-in for the app's own backend (every route of app/models/ApiService.java). A small HTTP server
 * (com.sun.net.httpserver + Gson) on 127.0.0.1, doing the real work on in-memory state seeded from
 * stubs/server/seed.json (read from the working directory, i.e. the repository root). Image URLs point at the
 * server itself (/img/<name>.png: a generated solid-colour PNG, or the bytes of an upload). Payment orders get
 * pay parameters but are never marked paid. Run alone: see the README; tests call ensureStarted(port).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Pay parameters here carry an empty sign, which Alipay and WeChat Pay check before accepting an
 * order. A PIN is only printed to the console and kept for pinFor; it is not sent to the phone by
 * text message. A withdrawal only adds to the user's withdrawn total, and no money moves.
 */
public class StubServer {
    static final String SEED = "stubs/server/seed.json";
    /** System-properties key (+ port) under which the running server's control hook is shared across class loaders. */
    private static final String SHARED = "server.StubServer.";
    private static StubServer instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Object[]> routes = new ArrayList<>();
    /** "pin" + phone -> the last PIN issued for it; "reset" -> reloads the seed; "refuse" / "drop" + a path part -> refuseNext / drop. */
    private final BiFunction<String, String, String> control;
    private int port;
    private JsonObject db;
    private final Map<String, String> tokens = new HashMap<>(), pins = new HashMap<>(), lastPins = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** A part of the path whose next request is refused, or whose requests are dropped, or null. */
    private String refused, dropped;

    public static void main(String[] args) {
        ensureStarted(Integer.parseInt(args[0]));
        System.out.println("StubServer listening on http://127.0.0.1:" + args[0] + "/");
    }

    /** Starts the server on 127.0.0.1:port once per JVM; later calls (from any class loader) return the running one. */
    @SuppressWarnings("unchecked")
    public static synchronized StubServer ensureStarted(int port) {
        if (instance == null) {
            Object running = System.getProperties().get(SHARED + port);
            instance = running instanceof BiFunction ? new StubServer((BiFunction<String, String, String>) running) : new StubServer(port);
        }
        return instance;
    }

    /** The last PIN that requestPIN issued for this phone (any pinflag), or null. */
    public static String pinFor(String phone) {
        return instance.control.apply("pin", phone);
    }

    /** Drops all state (accounts, tokens, PINs, likes, orders...) and reloads the seed. */
    public static void reset() {
        instance.control.apply("reset", null);
    }

    /** The next request whose path holds pathPart answers status 1 "服务器繁忙", as a busy backend would. */
    public static void refuseNext(String pathPart) {
        instance.control.apply("refuse", pathPart);
    }

    /** Requests whose path holds pathPart get no answer until the next reset: the connection closes, as when offline. */
    public static void drop(String pathPart) {
        instance.control.apply("drop", pathPart);
    }

    private StubServer(BiFunction<String, String, String> control) {
        this.control = control;
    }

    private StubServer(int port) {
        this.port = port;
        this.control = (command, arg) -> {
            synchronized (this) {
                if (command.equals("reset")) load();
                if (command.equals("refuse")) refused = arg;
                if (command.equals("drop")) dropped = arg;
                return command.equals("pin") ? lastPins.get(arg) : null;
            }
        };
        load();
        routes();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", this::serve);
            http.start();
        } catch (IOException e) {
            throw new IllegalStateException("StubServer cannot listen on port " + port, e);
        }
        System.getProperties().put(SHARED + port, control);
    }

    private synchronized void load() {
        try {
            db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("StubServer needs " + SEED + " (run it from the repository root)", e);
        }
        tokens.clear();
        pins.clear();
        lastPins.clear();
        uploads.clear();
        refused = dropped = null;
    }

    // ---------------------------------------------------------------- HTTP

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Req {
        String[] p;
        Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();
        String token;
        JsonObject user;
    }

    /** A refused request: answered with HTTP 200, this status and msg. */
    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), handler});
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
        try {
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                String name = path.substring(5, path.length() - 4);
                byte[] upload;
                synchronized (this) {
                    upload = uploads.get(name);
                }
                send(ex, 200, "image/png", upload != null ? upload : png(0x404040 | name.hashCode() * 0x9E3779B1 >>> 8));
                return;
            }
            Object out = null;
            synchronized (this) {
                for (Object[] route : routes) {
                    Matcher m = ((Pattern) route[1]).matcher(path);
                    if (!route[0].equals(ex.getRequestMethod()) || !m.matches()) continue;
                    if (dropped != null && path.contains(dropped)) {
                        ex.close();
                        return;
                    }
                    if (refused != null && path.contains(refused)) {
                        refused = null;
                        out = m("status", 1, "msg", "服务器繁忙");
                        break;
                    }
                    Req r = new Req();
                    r.p = new String[m.groupCount()];
                    for (int i = 0; i < r.p.length; i++) r.p[i] = m.group(i + 1);
                    String query = ex.getRequestURI().getRawQuery();
                    for (String pair : query == null ? new String[0] : query.split("&")) {
                        String[] kv = pair.split("=", 2);
                        r.q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                    }
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                    if (body.startsWith("{")) r.body = new JsonParser().parse(body).getAsJsonObject();
                    r.token = ex.getRequestHeaders().getFirst("baseParams");
                    r.user = r.token == null || !tokens.containsKey(r.token) ? null : get("users", tokens.get(r.token));
                    try {
                        out = ((Handler) route[2]).handle(r);
                    } catch (Fail f) {
                        out = m("status", f.status, "msg", f.getMessage());
                    } catch (RuntimeException e) {
                        out = m("status", 1, "msg", "参数错误");
                    }
                    break;
                }
            }
            if (out == null) {
                send(ex, 404, "application/json; charset=utf-8", "{\"status\":404,\"msg\":\"no such route\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port) + "/";
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).replaceAll("([\",])srv:", "$1" + base).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 64; y++) {
                z.write(0);
                for (int x = 0; x < 64; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(64).putInt(64).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- data helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return m("status", 0, "msg", "操作成功", "data", data);
    }

    static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int n(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static String img(String name) {
        return "srv:img/" + name + ".png";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private List<JsonObject> all(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(kind)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject find(String kind, String id) {
        return all(kind).stream().filter(o -> s(o, "id").equals(id)).findFirst().orElse(null);
    }

    private JsonObject get(String kind, String id) {
        JsonObject o = find(kind, id);
        if (o == null) throw new Fail(1, "内容不存在或已删除");
        return o;
    }

    private static String nextId(List<JsonObject> items) {
        return String.valueOf(items.stream().mapToInt(o -> n(o, "id")).max().orElse(0) + 1);
    }

    private static void prepend(JsonObject owner, String key, JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        list.addAll(owner.getAsJsonArray(key));
        owner.add(key, list);
    }

    private static JsonObject me(Req r) {
        if (r.user == null) throw new Fail(1001, "请先登录");
        return r.user;
    }

    private static String need(JsonObject body, String key, String msg) {
        String value = s(body, key).trim();
        if (value.isEmpty()) throw new Fail(1, msg);
        return value;
    }

    private static boolean has(JsonObject user, String mark) {
        return user != null && user.getAsJsonArray("marks").contains(new JsonPrimitive(mark));
    }

    private static String flag(JsonObject user, String mark) {
        return has(user, mark) ? "1" : "0";
    }

    private static void mark(JsonObject user, String mark, boolean on) {
        user.getAsJsonArray("marks").remove(new JsonPrimitive(mark));
        if (on) user.getAsJsonArray("marks").add(mark);
    }

    private String count(String mark) {
        return String.valueOf(all("users").stream().filter(u -> has(u, mark)).count());
    }

    /** The ids after "prefix" in the user's marks, the latest first. */
    private static List<String> marked(JsonObject user, String prefix) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("marks")) if (e.getAsString().startsWith(prefix)) ids.add(0, e.getAsString().substring(prefix.length()));
        return ids;
    }

    private static Map<String, Object> page(List<?> items, String pageText, String key, boolean pages) {
        int p = Math.max(1, Integer.parseInt(pageText)), size = items.size();
        List<?> rows = items.subList(Math.min(size, (p - 1) * 10), Math.min(size, p * 10));
        return ok(m(pages ? "totalpage" : "totalcount", pages ? Math.max(1, (size + 9) / 10) : size, key, rows));
    }

    private static String pics(String prefix, int pages) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= pages; i++) list.add(img(prefix + "_" + i));
        return String.join(",", list);
    }

    private static String avatar(JsonObject user) {
        return s(user, "avatar").isEmpty() ? img("user" + s(user, "id")) : s(user, "avatar");
    }

    private static String vip(JsonObject user) {
        return "1".equals(s(user, "userType")) ? "1" : "0";
    }

    private JsonObject account(String identity, String account) {
        return all("users").stream().filter(u -> s(u, "identity").equals(identity) && s(u, "account").equals(account)).findFirst().orElse(null);
    }

    private void checkPin(String phone, String flag, JsonObject body) {
        String pin = need(body, "pin", "请输入验证码");
        if (!pin.equals(pins.get(phone + "/" + flag))) throw new Fail(1, "验证码错误");
        pins.remove(phone + "/" + flag);
    }

    private JsonObject newUser(String identity, String account, String nickName) {
        JsonObject u = gson.toJsonTree(m("id", nextId(all("users")), "identity", identity, "account", account, "password", "",
                "userType", "0", "nickName", nickName, "sex", "1", "signatrue", "", "address", "", "balance", 0, "expdate", "", "vipNo", "")).getAsJsonObject();
        u.add("marks", new JsonArray());
        u.add("consume", new JsonObject());
        u.add("orders", new JsonArray());
        db.getAsJsonArray("users").add(u);
        return u;
    }

    private Map<String, Object> pay(String subject, double money) {
        String no = "SO" + System.currentTimeMillis() + random.nextInt(1000);
        String amount = String.format(Locale.ROOT, "%.2f", money);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        System.out.println("StubServer: unpaid order " + no + " " + subject + " " + amount);
        return ok(m("aliPay", "out_trade_no=" + no + "&subject=" + subject + "&total_amount=" + amount + "&seller_id=stand-in&sign=",
                "wxpay", m("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stand-in", "prepayid", no, "package", "Sign=WXPay",
                        "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "")));
    }

    /** The anchor's copyright income in 贝壳: gifts received plus its photo sets sold, less what was withdrawn. */
    private int profit(JsonObject user) {
        String anchor = s(user, "anchorId");
        int sum = -n(user, "withdrawn");
        for (JsonObject u : all("users")) {
            sum += n(u.getAsJsonObject("consume"), anchor);
            for (String id : marked(u, "buy:photo:")) if (s(get("photos", id), "anchor").equals(anchor)) sum += n(get("photos", id), "price");
        }
        return sum;
    }

    // ---------------------------------------------------------------- entries as the app reads them

    private Map<String, Object> anchorRow(JsonObject a) {
        String id = s(a, "id");
        return m("anchorId", id, "showName", s(a, "auth_name"), "authName", s(a, "name"), "pic_url", img("anchor" + id));
    }

    private Map<String, Object> vipRow(JsonObject u) {
        return m("userId", s(u, "id"), "nickName", s(u, "nickName"), "avatar", avatar(u), "vipNo", s(u, "vipNo"),
                "signatrue", s(u, "signatrue"), "sex", s(u, "sex"), "address", s(u, "address"));
    }

    /** A work (album or photo set) in an anchor's list. */
    private Map<String, Object> work(String kind, JsonObject o, JsonObject user) {
        String id = s(o, "id");
        return m("type", kind.equals("album") ? "1" : "2", "typeId", id, "picPath", img(kind + id), "look_count", count("look:" + kind + ":" + id),
                "like_count", count("like:" + kind + ":" + id), "is_look", flag(user, "look:" + kind + ":" + id),
                "is_like", flag(user, "like:" + kind + ":" + id), "introduce", s(o, kind.equals("album") ? "name" : "title"));
    }

    private Map<String, Object> listed(String kind, String idKey, String picKey, JsonObject o, JsonObject user) {
        String id = s(o, "id");
        return m(idKey, id, picKey, img(kind + id), "title", s(o, "title"), "look_count", count("look:" + kind + ":" + id),
                "like_count", count("like:" + kind + ":" + id), "is_look", flag(user, "look:" + kind + ":" + id), "is_like", flag(user, "like:" + kind + ":" + id));
    }

    private Map<String, Object> comment(JsonObject dynamic, JsonObject c) {
        JsonObject author = get("users", s(c, "user"));
        Map<String, Object> row = m("commentId", s(c, "id"), "userId", s(author, "id"), "userName", s(author, "nickName"),
                "avatar", avatar(author), "vip", vip(author), "content", s(c, "content"));
        for (JsonElement e : dynamic.getAsJsonArray("comments")) {
            if (s(c, "reply").isEmpty() || !s(e.getAsJsonObject(), "id").equals(s(c, "reply"))) continue;
            JsonObject to = get("users", s(e.getAsJsonObject(), "user"));
            row.put("reply_user", m("reply_userId", s(to, "id"), "reply_userName", s(to, "nickName"), "reply_user_vip", vip(to), "reply_user_avatar", avatar(to)));
        }
        return row;
    }

    private Map<String, Object> dynamic(JsonObject d, JsonObject user) {
        String id = s(d, "id");
        JsonObject anchor = find("anchors", s(d, "anchor")), author = anchor == null ? get("users", s(d, "user")) : null;
        List<Map<String, Object>> comments = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("comments")) if (comments.size() < 3) comments.add(comment(d, e.getAsJsonObject()));
        return m("uid", id, "anchorId", anchor != null ? s(d, "anchor") : null, "anchorName", anchor != null ? s(anchor, "auth_name") : s(author, "nickName"),
                "avatar", anchor != null ? img("anchor" + s(anchor, "id")) : avatar(author), "picture", s(d, "picture"), "area", s(d, "area"),
                "createtime", s(d, "createtime"), "content", s(d, "content"), "like_count", count("like:dyn:" + id),
                "is_like", flag(user, "like:dyn:" + id), "commentNum", String.valueOf(d.getAsJsonArray("comments").size()), "commentList", comments);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // main
        on("POST", "/staro2/main/launchPage", r -> ok(m("pic_url", img("launch"))));
        on("POST", "/staro2/main/recommend", r -> ok(m("recommend_list", db.get("slider"))));
        on("POST", "/staro2/main/aboutUS", r -> ok(db.get("about")));
        on("GET", "/header/share/system", r -> m("status", 0, "msg", "", "shareUrl", "srv:share/app.html"));

        // accounts
        on("POST", "/staro2/user/requestPIN", r -> {
            String phone = s(r.body, "account"), flag = s(r.body, "pinflag");
            if (!phone.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
            if (flag.equals("1") && account("1", phone) != null) throw new Fail(1, "该手机号已注册");
            if (flag.equals("2") && account("1", phone) == null) throw new Fail(1, "该手机号未注册");
            if (!flag.equals("1") && !flag.equals("2")) throw new Fail(1, "参数错误");
            String pin = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            pins.put(phone + "/" + flag, pin);
            lastPins.put(phone, pin);
            System.out.println("StubServer: PIN " + pin + " for " + phone + " (pinflag " + flag + ")");
            return m("status", 0, "msg", "验证码已发送");
        });
        on("POST", "/staro2/user/register", r -> {
            String phone = s(r.body, "account");
            if (!phone.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
            if (account("1", phone) != null) throw new Fail(1, "该手机号已注册");
            String password = need(r.body, "password", "请输入密码");
            checkPin(phone, "1", r.body);
            newUser("1", phone, "用户" + phone.substring(7)).addProperty("password", password);
            return m("status", 0, "msg", "注册成功");
        });
        on("POST", "/staro2/user/setPassword", r -> {
            String phone = s(r.body, "account");
            JsonObject u = account("1", phone);
            if (u == null) throw new Fail(1, "该手机号未注册");
            String password = need(r.body, "newpassword", "请输入密码");
            checkPin(phone, "2", r.body);
            u.addProperty("password", password);
            return m("status", 0, "msg", "设置成功");
        });
        on("POST", "/staro2/user/login", r -> {
            String identity = s(r.body, "identity_type").isEmpty() ? "1" : s(r.body, "identity_type");
            String name = need(r.body, "account", "请输入登录名或手机号");
            JsonObject u = account(identity, name);
            if (identity.equals("1")) {
                if (u == null || !s(u, "password").equals(s(r.body, "password"))) throw new Fail(1, "账号或密码错误");
            } else if (!identity.matches("[234]")) {
                throw new Fail(1, "参数错误");
            } else if (u == null) {
                u = newUser(identity, name, s(r.body, "userName").isEmpty() ? "用户" + name : s(r.body, "userName"));
                u.addProperty("avatar", s(r.body, "avatar"));
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, s(u, "id"));
            Map<String, Object> info = m("token", token, "userId", s(u, "id"), "userType", s(u, "userType"), "nickName", s(u, "nickName"), "avatar", avatar(u));
            return m("status", 0, "msg", "登录成功", "data", info);
        });
        on("POST", "/staro2/user/logout", r -> {
            me(r);
            tokens.remove(r.token);
            return m("status", 0, "msg", "注销成功");
        });
        on("POST", "/staro2/user/getUserMessage", r -> {
            JsonObject u = me(r);
            return ok(m("userId", s(u, "id"), "nickName", s(u, "nickName"), "avatar", avatar(u), "balance", s(u, "balance"),
                    "signatrue", s(u, "signatrue"), "expdate", s(u, "expdate"), "sex", s(u, "sex"), "address", s(u, "address"),
                    "userType", s(u, "userType"), "vipNo", s(u, "vipNo")));
        });
        on("POST", "/staro2/user/setUserMessage", r -> {
            JsonObject u = me(r);
            for (String key : new String[]{"nickName", "signatrue", "address", "sex", "avatar"}) if (!s(r.body, key).isEmpty()) u.addProperty(key, s(r.body, key));
            return m("status", 0, "msg", "设置成功");
        });
        on("POST", "/staro2/user/getVipUserHome/{userId}", r -> {
            JsonObject u = get("users", r.p[0]);
            long days = s(u, "expdate").isEmpty() ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s(u, "expdate"))));
            Map<String, Object> info = vipRow(u);
            info.putAll(m("focusNum", String.valueOf(marked(u, "follow:").size()), "diffDays", String.valueOf(days)));
            return ok(info);
        });

        // catalogue
        on("GET", "/staro2/home/search/{type}/{page}", r -> {
            String q = r.q.getOrDefault("q", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            if (r.p[0].equals("1")) {
                for (JsonObject a : all("anchors")) if ((s(a, "name") + " " + s(a, "auth_name")).contains(q)) rows.add(anchorRow(a));
            } else if (r.p[0].equals("2")) {
                for (JsonObject o : all("photos")) if (s(o, "title").contains(q)) rows.add(m("type", "1", "typeId", s(o, "id"), "name", s(o, "title"), "hotUrl", img("photo" + s(o, "id"))));
                for (JsonObject o : all("albums")) if (s(o, "name").contains(q)) rows.add(m("type", "2", "typeId", s(o, "id"), "name", s(o, "name"), "hotUrl", img("album" + s(o, "id"))));
            } else if (r.p[0].equals("4")) {
                for (JsonObject o : all("activities")) if (s(o, "title").contains(q)) rows.add(m("activityId", s(o, "id"), "activityPic", img("act" + s(o, "id")), "title", s(o, "title")));
            } else if (r.p[0].equals("5")) {
                for (JsonObject u : all("users")) if (vip(u).equals("1") && (s(u, "nickName") + " " + s(u, "vipNo")).contains(q)) rows.add(vipRow(u));
            }
            return page(rows, r.p[1], "searchList", false);
        });
        on("POST", "/staro2/home/sale_high_album/{page}", r -> page(all("albums").stream().sorted(Comparator.comparingInt(a -> -n(a, "sale")))
                .map(a -> m("album_id", s(a, "id"), "album_url", img("album" + s(a, "id")), "anchor_name", s(get("anchors", s(a, "anchor")), "auth_name"),
                        "sale_count", s(a, "sale"), "album_name", s(a, "name"))).collect(Collectors.toList()), r.p[0], "sale_album_list", false));
        on("POST", "/staro2/home/new_high_album", r -> ok(m("new_album_list", all("albums").stream().sorted(Comparator.comparing((JsonObject a) -> s(a, "date")).reversed())
                .limit(5).map(a -> m("album_id", s(a, "id"), "album_pic", img("album" + s(a, "id")), "anchor_name", s(get("anchors", s(a, "anchor")), "auth_name"),
                        "live_company", s(get("anchors", s(a, "anchor")), "live_company"))).collect(Collectors.toList()))));
        on("POST", "/staro2/home/album_details/{userId}/{paperId}", r -> {
            JsonObject a = get("albums", r.p[1]), u = find("users", r.p[0]);
            if (u != null) mark(u, "look:album:" + r.p[1], true);
            boolean video = a.has("video");
            return ok(m("paperList", pics("album" + r.p[1], n(a, "pages")).split(","), "homePic", img("album" + r.p[1]),
                    "pic_url", video ? img("album" + r.p[1] + "_video") : "", "video_url", video ? "srv:video/album" + r.p[1] + ".mp4" : "",
                    "paperPrice", s(a, "price"), "anchorName", s(get("anchors", s(a, "anchor")), "auth_name"), "paperName", s(a, "name")));
        });
        on("POST", "/staro2/home/o2_beauty/{page}", r -> page(all("photos").stream().filter(o -> s(o, "type").equals(r.q.getOrDefault("type", "1")))
                .map(o -> listed("photo", "photoId", "home_pic", o, r.user)).collect(Collectors.toList()), r.p[0], "o2_beauty_list", false));
        on("POST", "/staro2/home/o2_beauty_details/{userId}/{photoId}", r -> {
            JsonObject o = get("photos", r.p[1]), u = find("users", r.p[0]), a = get("anchors", s(o, "anchor"));
            if (u != null) mark(u, "look:photo:" + r.p[1], true);
            boolean video = o.has("video");
            return ok(m("title", s(o, "title"), "proList", n(o, "pages") == 0 ? new String[0] : pics("photo" + r.p[1], n(o, "pages")).split(","),
                    "pic_url", video ? img("photo" + r.p[1] + "_video") : "", "video_url", video ? "srv:video/photo" + r.p[1] + ".mp4" : "",
                    "proType", s(o, "proType"), "profreePage", s(o, "free"), "permission", s(o, "proType").equals("1") ? "1" : flag(u, "buy:photo:" + r.p[1]),
                    "sex", String.valueOf(n(a, "sex")), "is_like", flag(u, "like:photo:" + r.p[1]), "avatar", img("anchor" + s(a, "id")), "anchorId", s(a, "id"),
                    "producer", s(o, "producer"), "proPrice", s(o, "price"), "authName", s(a, "auth_name"), "ad", s(o, "ad"), "balance", s(u, "balance")));
        });
        on("POST", "/staro2/home/o2_beauty_buy/{userId}/{photoId}/{type}", r -> {
            JsonObject u = me(r), o = get("photos", r.p[1]);
            if (has(u, "buy:photo:" + r.p[1]) || s(o, "proType").equals("1")) return m("status", 0, "msg", "已购买");
            if (n(u, "balance") < n(o, "price")) throw new Fail(1, "贝壳余额不足，请先充值");
            u.addProperty("balance", n(u, "balance") - n(o, "price"));
            mark(u, "buy:photo:" + r.p[1], true);
            return m("status", 0, "msg", "购买成功");
        });
        on("POST", "/staro2/home/like_o2_beauty/{photoId}/{type}", r -> {
            mark(me(r), "like:photo:" + s(get("photos", r.p[0]), "id"), r.p[1].equals("1"));
            return m("status", 0, "msg", "操作成功");
        });
        on("POST", "/staro2/home/star_plan/{page}", r -> page(all("stars").stream().map(o -> listed("star", "planId", "home_pic", o, r.user))
                .collect(Collectors.toList()), r.p[0], "star_plan_list", false));
        on("POST", "/staro2/home/star_plan/detail/{starId}", r -> {
            JsonObject o = get("stars", r.p[0]), a = get("anchors", s(o, "anchor"));
            if (r.user != null) mark(r.user, "look:star:" + r.p[0], true);
            String pics = pics("star" + r.p[0], n(o, "pages"));
            return ok(m("pics", pics, "anchorId", s(a, "id"), "title", s(o, "title"), "createtime", s(o, "date"), "firstPic", pics.split(",")[0],
                    "avatar", img("anchor" + s(a, "id")), "anchorName", s(a, "auth_name"), "livePic", img("live" + s(a, "id")), "liveName", s(a, "live_name")));
        });
        on("POST", "/staro2/home/like_star_plan/{starId}/{type}", r -> {
            mark(me(r), "like:star:" + s(get("stars", r.p[0]), "id"), r.p[1].equals("1"));
            return m("status", 0, "msg", "操作成功");
        });
        on("POST", "/staro2/video/video_list/{page}", r -> page(all("videos").stream().map(o -> m("video_url", "srv:video/" + s(o, "id") + ".mp4",
                "pic_url", img("video" + s(o, "id")), "title", s(o, "title"))).collect(Collectors.toList()), r.p[0], "video_list", false));
        on("POST", "/staro2/home/ranking/{page}/{type}", r -> page(all("anchors").stream().filter(a -> s(a, "category").equals(r.p[1]))
                .sorted(Comparator.comparingInt(a -> -Integer.parseInt(count("follow:" + s(a, "id")))))
                .map(a -> m("anchor_id", s(a, "id"), "anchor_pic", img("anchorpic" + s(a, "id")), "anchor_name", s(a, "name"),
                        "user_name", s(a, "auth_name"), "focus_count", count("follow:" + s(a, "id")))).collect(Collectors.toList()), r.p[0], "ranking_list", false));

        // anchors
        on("POST", "/staro2/home/anchor/{anchorId}", r -> {
            JsonObject a = get("anchors", r.p[0]);
            String id = s(a, "id");
            List<Map<String, Object>> works = new ArrayList<>();
            for (JsonObject o : all("albums")) if (s(o, "anchor").equals(id)) works.add(work("album", o, r.user));
            for (JsonObject o : all("photos")) if (s(o, "anchor").equals(id)) works.add(work("photo", o, r.user));
            return ok(m("id", id, "auth_name", s(a, "auth_name"), "live_name", s(a, "live_name"), "focus_num", count("follow:" + id), "name", s(a, "name"),
                    "live_company", s(a, "live_company"), "avatar", img("anchor" + id), "live_url", "srv:live/" + id, "anchor_pic", img("anchorpic" + id),
                    "display", img("anchorbg" + id), "followed", flag(r.user, "follow:" + id), "sex", n(a, "sex"), "introduce", s(a, "introduce"),
                    "address", s(a, "address"), "AnchorList", works));
        });
        on("POST", "/staro2/home/focus/{anchorId}/{type}", r -> {
            mark(me(r), "follow:" + s(get("anchors", r.p[0]), "id"), r.p[1].equals("1"));
            return m("status", 0, "msg", "操作成功");
        });
        on("POST", "/staro2/user/my_focus/{userId}/{page}", r -> page(marked(get("users", r.p[0]), "follow:").stream().map(id -> get("anchors", id))
                .map(a -> m("anchorId", s(a, "id"), "showName", s(a, "auth_name"), "authName", s(a, "name"), "pic_url", img("anchorpic" + s(a, "id"))))
                .collect(Collectors.toList()), r.p[1], "focus_list", false));
        on("POST", "/staro2/user/sent_comment", r -> {
            JsonObject u = me(r), a = get("anchors", s(r.body, "anchor_id"));
            JsonObject message = gson.toJsonTree(m("anchor", s(a, "id"), "user", s(u, "id"), "comment", need(r.body, "content", "请输入评论内容"),
                    "time", now(), "reply_content", "", "reply_time", "")).getAsJsonObject();
            prepend(db, "messages", message);
            return m("status", 0, "msg", "评论成功");
        });
        on("POST", "/staro2/home/getComment/{anchorId}/{page}", r -> page(all("messages").stream().filter(c -> s(c, "anchor").equals(r.p[0])).map(c -> {
            JsonObject u = get("users", s(c, "user"));
            return m("userId", s(u, "id"), "avatar", avatar(u), "userName", s(u, "nickName"), "comment", s(c, "comment"), "time", s(c, "time"),
                    "reply_content", s(c, "reply_content"), "reply_time", s(c, "reply_time"), "vip", vip(u));
        }).collect(Collectors.toList()), r.p[1], "commentList", false));

        // gifts, balance, profit
        on("GET", "/staro2/user/getGift", r -> ok(m("balance", s(me(r), "balance"), "giftList", all("gifts").stream()
                .map(g -> m("giftId", s(g, "id"), "giftName", s(g, "giftName"), "pic", img("gift" + s(g, "id")), "price", s(g, "price"))).collect(Collectors.toList()))));
        on("POST", "/staro2/user/presentGift", r -> {
            JsonObject u = me(r), gift = get("gifts", s(r.body, "giftId")), a = get("anchors", s(r.body, "anchorId"));
            int num = Integer.parseInt(s(r.body, "num")), cost = n(gift, "price") * num;
            if (num < 1) throw new Fail(1, "请选择礼物");
            if (n(u, "balance") < cost) throw new Fail(1, "贝壳余额不足，请先充值");
            u.addProperty("balance", n(u, "balance") - cost);
            u.getAsJsonObject("consume").addProperty(s(a, "id"), n(u.getAsJsonObject("consume"), s(a, "id")) + cost);
            return m("status", 0, "msg", "赠送成功", "data", m("balance", s(u, "balance")));
        });
        on("GET", "/staro2/user/getGiftRank/{anchorId}", r -> ok(m("rankList", all("users").stream().filter(u -> n(u.getAsJsonObject("consume"), r.p[0]) > 0)
                .sorted(Comparator.comparingInt(u -> -n(u.getAsJsonObject("consume"), r.p[0])))
                .map(u -> m("userId", s(u, "id"), "nickName", s(u, "nickName"), "avatar", avatar(u), "consume", s(u.getAsJsonObject("consume"), r.p[0])))
                .collect(Collectors.toList()))));
        on("POST", "/staro2/user/profit", r -> {
            JsonObject u = me(r);
            if (!s(u, "userType").equals("2") || s(u, "anchorId").isEmpty()) throw new Fail(1, "仅合作主播可查看收益");
            return ok(m("anchorName", s(get("anchors", s(u, "anchorId")), "name"), "endTime", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年M月d日")), "balance", String.valueOf(profit(u))));
        });
        on("POST", "/staro2/user/withdraw", r -> {
            JsonObject u = me(r);
            if (!s(u, "userType").equals("2") || s(u, "anchorId").isEmpty()) throw new Fail(1, "仅合作主播可以提现");
            int profit = profit(u);
            if (profit / 10 < 1) throw new Fail(1, "提现金额不足");
            u.addProperty("withdrawn", n(u, "withdrawn") + profit);
            System.out.println("StubServer: withdrawal of " + profit + " 贝壳 for user " + s(u, "id"));
            return m("status", 0, "msg", "操作成功");
        });

        // activities
        on("POST", "/staro2/home/activity/join", r -> {
            me(r);
            JsonObject a = get("activities", s(r.body, "activityId"));
            if (s(a, "exp").equals("1")) throw new Fail(1, "活动已过期");
            return pay(s(a, "title"), Double.parseDouble(s(a, "price")));
        });
        on("POST", "/staro2/home/activity/detail/{activityId}", r -> {
            JsonObject a = get("activities", r.p[0]);
            if (r.user != null) mark(r.user, "look:act:" + r.p[0], true);
            int people = Integer.parseInt(count("join:act:" + r.p[0]));
            String pics = pics("act" + r.p[0], n(a, "pages"));
            return ok(m("title", s(a, "title"), "createtime", s(a, "date"), "firstPic", pics.split(",")[0], "price", s(a, "price"), "exp", s(a, "exp"),
                    "pics", pics, "peopleNum", String.valueOf(people), "lackNum", String.valueOf(Math.max(0, n(a, "need") - people)), "failedPresent", s(a, "present")));
        });
        on("POST", "/staro2/home/activity/{page}", r -> page(all("activities").stream().map(o -> listed("act", "activityId", "activityPic", o, r.user))
                .collect(Collectors.toList()), r.p[0], "activity_list", false));
        on("POST", "/staro2/home/like_activity/{activityId}/{type}", r -> {
            mark(me(r), "like:act:" + s(get("activities", r.p[0]), "id"), r.p[1].equals("1"));
            return m("status", 0, "msg", "操作成功");
        });
        on("POST", "/staro2/user/getMyActivity/{page}", r -> page(marked(me(r), "join:act:").stream().map(id -> get("activities", id))
                .map(a -> m("activityId", s(a, "id"), "title", s(a, "title"), "exp", s(a, "exp"))).collect(Collectors.toList()), r.p[0], "activity_list", false));

        // purchases, payment orders, VIP, address
        on("POST", "/staro2/user/my_buy/{userId}/{kind}/{page}", r -> {
            JsonObject u = get("users", r.p[0]);
            if (r.p[1].equals("1")) return page(marked(u, "buy:photo:").stream().map(id -> get("photos", id))
                    .map(o -> m("photoId", s(o, "id"), "photoName", s(o, "title"), "pic_url", img("photo" + s(o, "id")))).collect(Collectors.toList()), r.p[2], "o2_beauty_list", false);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : u.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject(), album = get("albums", s(order, "paperId"));
                rows.add(m("type", 0, "paperId", s(album, "id"), "paperName", s(album, "name"), "styleNo", s(order, "styleNo"), "price", s(order, "price"),
                        "num", s(order, "num"), "delivery", s(order, "delivery"), "pic_url", img("album" + s(album, "id"))));
            }
            return page(rows, r.p[2], "album_list", false);
        });
        on("POST", "/staro2/home/createPaperOrder", r -> {
            me(r);
            JsonObject a = get("albums", s(r.body, "paperId"));
            int num = Integer.parseInt(s(r.body, "num"));
            if (num < 1) throw new Fail(1, "购买数量有误");
            need(r.body, "mobile", "请填写手机号");
            need(r.body, "address", "请填写收货地址");
            need(r.body, "showName", "请填写收货人");
            return pay(s(a, "name"), Double.parseDouble(s(a, "price")) * num);
        });
        on("POST", "/staro2/user/cz", r -> {
            me(r);
            int yuan = Integer.parseInt(s(r.body, "num"));
            if (yuan < 1) throw new Fail(1, "请输入充值金额");
            return pay("充值" + yuan * 10 + "贝壳", yuan);
        });
        on("POST", "/staro2/user/getVipPrice", r -> ok(db.get("vip")));
        on("POST", "/staro2/user/vip_buy", r -> {
            me(r);
            String type = s(r.body, "VIP_type");
            if (!type.matches("[12]")) throw new Fail(1, "参数错误");
            return pay(type.equals("1") ? "星空氧气VIP一年卡" : "星空氧气VIP半年卡", Double.parseDouble(s(db.getAsJsonObject("vip"), type.equals("1") ? "vipYear" : "vipHalf")));
        });
        on("POST", "/staro2/user/getRecv", r -> {
            JsonObject recv = me(r).getAsJsonObject("recv");
            if (recv == null) throw new Fail(1, "暂无收货地址");
            return ok(m("name", s(recv, "name"), "mobile", s(recv, "mobile"), "province", s(recv, "province"), "city", s(recv, "city"),
                    "country", s(recv, "country"), "address", s(recv, "address")));
        });
        on("POST", "/staro2/user/setRecv", r -> {
            JsonObject recv = new JsonObject();
            for (String key : new String[]{"name", "mobile", "province", "city", "country", "address"}) recv.addProperty(key, s(r.body, key));
            me(r).add("recv", recv);
            return m("status", 0, "msg", "修改成功");
        });

        // dynamics (BaseResponse routes: paged with totalpage)
        on("GET", "/staro2/dynamics/getDynamics", r -> {
            boolean follows = "1".equals(r.q.get("follow"));
            return page(all("dynamics").stream().filter(d -> !follows || has(r.user, "follow:" + s(d, "anchor")))
                    .map(d -> dynamic(d, r.user)).collect(Collectors.toList()), r.q.getOrDefault("page", "1"), "dynamicsList", true);
        });
        on("GET", "/staro2/dynamics/getComment", r -> {
            JsonObject d = get("dynamics", r.q.getOrDefault("topicId", ""));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("comments")) rows.add(comment(d, e.getAsJsonObject()));
            return page(rows, r.q.getOrDefault("page", "1"), "list", true);
        });
        on("GET", "/staro2/dynamics/like", r -> {
            mark(me(r), "like:dyn:" + s(get("dynamics", r.q.getOrDefault("topicId", "")), "id"), "1".equals(r.q.get("type")));
            return ok("");
        });
        on("GET", "/staro2/dynamics/sent_comment", r -> {
            JsonObject u = me(r), d = get("dynamics", r.q.getOrDefault("topicId", ""));
            String content = r.q.getOrDefault("content", "").trim(), reply = r.q.getOrDefault("commentId", "");
            if (content.isEmpty()) throw new Fail(1, "请输入评论内容");
            boolean known = reply.isEmpty();
            for (JsonElement e : d.getAsJsonArray("comments")) known |= s(e.getAsJsonObject(), "id").equals(reply);
            if (!known) throw new Fail(1, "评论不存在或已删除");
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject x : all("dynamics")) for (JsonElement e : x.getAsJsonArray("comments")) comments.add(e.getAsJsonObject());
            String id = nextId(comments);
            prepend(d, "comments", gson.toJsonTree(m("id", id, "user", s(u, "id"), "content", content, "reply", reply)).getAsJsonObject());
            return ok(id);
        });
        on("POST", "/staro2/dynamics/upload", r -> {
            me(r);
            byte[] bytes = Base64.getMimeDecoder().decode(need(r.body, "file", "请选择文件"));
            String name = "upload" + (uploads.size() + 1);
            uploads.put(name, bytes);
            return ok(img(name));
        });
        on("POST", "/staro2/dynamics/add", r -> {
            JsonObject u = me(r);
            if (s(r.body, "content").trim().isEmpty() && s(r.body, "picture").isEmpty()) throw new Fail(1, "请输入动态内容");
            String id = nextId(all("dynamics"));
            JsonObject d = gson.toJsonTree(m("id", id, "anchor", s(u, "anchorId"), "user", s(u, "id"), "picture", s(r.body, "picture"),
                    "area", s(r.body, "area"), "createtime", now(), "content", s(r.body, "content").trim())).getAsJsonObject();
            d.add("comments", new JsonArray());
            prepend(db, "dynamics", d);
            return ok(id);
        });
    }
}

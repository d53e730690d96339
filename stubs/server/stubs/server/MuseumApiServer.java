/*
 * A small replacement of the museum's API for tests and the start command, not the real service.
 * One loopback HTTP server speaks the app's protocol (XXTEA-encrypted, HMAC-signed form bodies, X-CAFAM-*
 * headers, an encrypted "data" answer) for the service, shop and upload hosts and the WeChat sign-in path,
 * over seed.json (a class path resource beside this class) and an in-memory state that the calls change.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import foundation.retrofit.utils.xxtea.HmacSHA256;
import foundation.retrofit.utils.xxtea.XXTEA;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the museum's API paths and WeChat's sign-in token path from one in-memory JSON tree built
 * from seed.json, together with maps of tokens, SMS codes and marks. Each start therefore begins
 * from the seed and keeps no account, order or token from an earlier run. Every request is handled
 * under the server's lock, as are the public test methods. Unlike a live shop, nothing here sends
 * a text message, takes a payment, ships goods or audits a return. Those outcomes come only from
 * lastSmsCode, markPaid, shipOrder and setBackStatus, which a test calls in place of the outside
 * party.
 */
public final class MuseumApiServer {
    private static final Charset UTF_8 = Charset.forName("UTF-8"), LATIN_1 = Charset.forName("ISO-8859-1");
    private static final String REQ_KEY = "YOUR_XXTEA_KEY", REQ_SIGN = "YOUR_HMAC_SECRET",
            RES_KEY = "XXTEA_KEY_PLACEHOLDER", UPLOAD_SIGN = "HMAC_KEY_PLACEHOLDER", UPLOAD = "v1/api.file.upload";
    private static final long SIGN_WINDOW = 300;
    private static final int CREATED = 0, PAID = 1, DELIVERING = 2, FINISHED = 4, CANCELLED = 5, BACK_SALES = 1, BACK_NONE = 4;

    private interface Handler { Object run(Req r) throws Exception; }

    private interface View { Object of(JSONObject o) throws Exception; }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) { super(message); this.code = code; }
    }

    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        JSONObject user;
        String token;

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k) {
            try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; }
        }

        int uid() { return user == null ? 0 : user.optInt("id"); }

        /** An array value: JSON text as the app's map carries it, or a comma list. */
        JSONArray arr(String k) throws JSONException {
            if (s(k).startsWith("[")) return new JSONArray(s(k));
            JSONArray a = new JSONArray();
            for (String x : s(k).split(",")) if (!x.trim().isEmpty()) a.put(x.trim());
            return a;
        }
    }

    private final HttpServer http;
    private final String base;
    private final JSONObject db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> needLogin = new HashSet<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Set<String> expired = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>(), wxTokens = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> marks = new HashMap<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    public static MuseumApiServer start() {
        try {
            MuseumApiServer s = new MuseumApiServer(HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0));
            System.setProperty("museum.serviceUrl", s.base);
            System.setProperty("museum.productUrl", s.base);
            System.setProperty("museum.uploadUrl", s.base + "/" + UPLOAD);
            System.setProperty("museum.wechatUrl", s.base + "/");
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The URLs stay on this stopped loopback port: a late request from a screen still open is refused at once and never goes to the production hosts. */
    public void stop() {
        http.stop(0);
    }

    private MuseumApiServer(HttpServer http) throws Exception {
        this.http = http;
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = MuseumApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("stubs/server/seed.json is not on the class path");
            db = (JSONObject) expand(new JSONObject(new String(readAll(in), UTF_8)));
        }
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    // ---- what a test reads and sets ----

    public synchronized String lastSmsCode(String mobile) { return smsCodes.get(mobile); }

    public synchronized JSONObject user(String mobile) { return (JSONObject) clean(userView(byMobile(mobile))); }

    public synchronized JSONArray cart(String mobile) {
        JSONArray a = new JSONArray();
        for (JSONObject it : owned("carts", byMobile(mobile).optInt("id"))) a.put(clean(cartView(it)));
        return a;
    }

    public synchronized JSONArray orders(String mobile) {
        JSONArray a = new JSONArray();
        for (JSONObject o : owned("orders", byMobile(mobile).optInt("id"))) a.put(clean(o));
        return a;
    }

    public synchronized int orderStatus(String orderId) { return order(orderId).optInt("status"); }

    /** Makes the user a member of card memberId for a year (only the museum's desk does this). */
    public synchronized void setVip(String mobile, int memberId) {
        JSONObject u = byMobile(mobile);
        must("members", "id", memberId, "member card");
        put(u, "is_vip", 1);
        put(u, "_member", memberId);
        put(u, "_validity", now() + 365L * 86400);
    }

    /** The payment service reports the order paid: only an unpaid order becomes paid. */
    public synchronized void markPaid(String orderId) { step(order(orderId), CREATED, PAID, "paied_at", "Payment received."); }

    /** The museum ships a paid order. */
    public synchronized void shipOrder(String orderId) {
        JSONObject o = order(orderId);
        step(o, PAID, DELIVERING, "shipping_at", "Your order has been shipped.");
        put(o.optJSONObject("shipping"), "tracking", "SF" + (100000000L + o.optLong("id")));
    }

    /** The museum's audit of a return request (ENUM_BACK_STATUS: 1 accepted, 2 rejected, 3 completed). */
    public synchronized void setBackStatus(String orderId, int status, String why) {
        JSONObject o = order(orderId), b = o.optJSONObject("_back");
        if (b == null) throw fail("No return request for this order");
        put(b, "status", status);
        put(b, "why", why);
        put(b, "updated_at", now());
        put(o, "back_status", status);
    }

    /** The museum turns a feature of the configuration (e.g. wx_shareable) on or off. */
    public synchronized void setFeature(String name, boolean on) { put(db.optJSONObject("config").optJSONObject("feature"), name, on); }

    /** Marks a token expired: later calls with it get TOKEN_EXPIRED on paths that need a login. */
    public synchronized void expireToken(String token) {
        if (tokens.remove(token) != null) expired.add(token);
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(ex.getRequestBody());
        try {
            synchronized (this) {
                if (path.startsWith("img/")) {
                    String name = path.substring(4).replaceFirst("\\.png$", "");
                    if (!blobs.containsKey(path)) blobs.put(path, png(name));
                    reply(ex, 200, "image/png", blobs.get(path));
                } else if (path.startsWith("files/") && blobs.containsKey(path)) {
                    reply(ex, 200, "image/jpeg", blobs.get(path));
                } else if (path.startsWith("page/") && db.optJSONObject("pages").has(path.substring(5))) {
                    JSONArray pg = db.optJSONObject("pages").optJSONArray(path.substring(5));
                    reply(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + pg.optString(0) + "</title></head><body><h1>"
                            + pg.optString(0) + "</h1><p>" + pg.optString(1) + "</p></body></html>").getBytes(UTF_8));
                } else if (path.equals("sns/oauth2/access_token")) {
                    reply(ex, 200, "application/json", wechat(query(ex.getRequestURI().getRawQuery())).toString().getBytes(UTF_8));
                } else if (!routes.containsKey(path)) {
                    reply(ex, 404, "text/plain", ("No such path: " + path).getBytes(UTF_8));
                } else {
                    Req r = path.equals(UPLOAD) ? multipart(ex, body) : form(ex, body);
                    String t = ex.getRequestHeaders().getFirst("X-CAFAM-Authorization");
                    Integer uid = t == null ? null : tokens.get(t);
                    r.user = uid == null ? null : find("users", "id", uid);
                    if (r.user == null && needLogin.contains(path)) {
                        throw expired.contains(t) ? new Fail(10002, "Your sign-in has expired, please sign in again") : new Fail(10001, "Please sign in");
                    }
                    Object out = routes.get(path).run(r);
                    if (r.token != null) ex.getResponseHeaders().set("X-CAFAM-Authorization", r.token);
                    answer(ex, 0, "", out == null ? new JSONObject() : (JSONObject) out);
                }
            }
        } catch (Fail f) {
            answer(ex, f.code, f.getMessage(), o("error_code", f.code));
        } catch (Exception e) {
            answer(ex, 10000, "Server error: " + e, o("error_code", 10000));
        }
    }

    private void answer(HttpExchange ex, int code, String desc, JSONObject out) throws IOException {
        byte[] data = XXTEA.encrypt(clean(out).toString().getBytes(UTF_8), RES_KEY.getBytes(UTF_8));
        ex.getResponseHeaders().set("X-CAFAM-ErrorCode", String.valueOf(code));
        if (code != 0) ex.getResponseHeaders().set("X-CAFAM-ErrorDesc", URLEncoder.encode(desc, "UTF-8"));
        reply(ex, 200, "application/json; charset=utf-8", o("data", Base64.getEncoder().encodeToString(data)).toString().getBytes(UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Body "x=<urlencoded base64 of XXTEA(sorted k=v text)>", or empty for no parameters. */
    private Req form(HttpExchange ex, byte[] body) throws Exception {
        String raw = new String(body, UTF_8).trim(), text = "";
        if (!raw.isEmpty()) text = decrypt(raw.startsWith("x=") ? URLDecoder.decode(raw.substring(2), "UTF-8") : "?", REQ_KEY);
        checkSign(ex, text, REQ_SIGN);
        return params(text);
    }

    /** The upload's multipart body: x (encrypted with the answer key), file, type. */
    private Req multipart(HttpExchange ex, byte[] body) throws Exception {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, String> parts = new HashMap<>();
        for (String part : new String(body, LATIN_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (m.find()) parts.put(m.group(1), part.substring(head + 4).replaceFirst("\r\n$", ""));
        }
        String text = decrypt(parts.containsKey("x") ? parts.get("x") : "", RES_KEY);
        checkSign(ex, text, UPLOAD_SIGN);
        Req r = params(text);
        r.p.put("_file", parts.get("file"));
        return r;
    }

    private static String decrypt(String base64, String key) {
        try {
            byte[] plain = XXTEA.decrypt(Base64.getDecoder().decode(base64), key.getBytes(UTF_8));
            if (plain != null) return new String(plain, UTF_8);
        } catch (IllegalArgumentException e) {
            // not Base64: falls through to the error below
        }
        throw new Fail(10003, "The request can't be read");
    }

    private static void checkSign(HttpExchange ex, String text, String key) {
        String sign = String.valueOf(ex.getRequestHeaders().getFirst("X-CAFAM-Sign"));
        int comma = sign.lastIndexOf(',');
        String stamp = sign.substring(comma + 1);
        if (comma < 0 || !sign.substring(0, comma).equals(HmacSHA256.getHmacSHA256(stamp + text, key))) throw new Fail(10003, "Invalid signature");
        if (!stamp.matches("\\d{1,12}") || Math.abs(now() - Long.parseLong(stamp)) > SIGN_WINDOW) throw new Fail(10004, "The signature has expired");
    }

    private static Req params(String text) throws IOException {
        Req r = new Req();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) r.p.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return r;
    }

    private static Map<String, String> query(String q) throws IOException {
        return q == null ? new HashMap<String, String>() : params(q).p;
    }

    /** The WeChat sign-in server's access_token path: the openid is computed from the code. */
    private JSONObject wechat(Map<String, String> q) {
        JSONObject app = db.optJSONObject("config").optJSONObject("config").optJSONObject("wechat.app");
        if (!app.optString("app_id").equals(q.get("appid")) || !app.optString("app_secret").equals(q.get("secret"))) {
            return o("errcode", 40013, "errmsg", "invalid appid");
        }
        String code = q.containsKey("code") ? q.get("code") : "";
        if (code.isEmpty()) return o("errcode", 40029, "errmsg", "invalid code");
        // Unlike WeChat, where the openid names the user for the app whatever code was issued,
        // here the openid is derived from the code alone. Two different codes give two different
        // accounts, and one code gives the same openid however often it is presented. WeChat
        // accepts each code only once.
        String openid = "o" + HmacSHA256.getHmacSHA256(code, app.optString("app_id")).substring(0, 27), token = "wx" + UUID.randomUUID();
        wxTokens.put(token, openid);
        // The reported expires_in of 7200 seconds is never enforced: entries in wxTokens are never
        // removed, unlike WeChat, whose token lapses after that time. The refresh_token can't be
        // used either, since no refresh path is routed and such a request gets the 404 "No such
        // path".
        return o("access_token", token, "expires_in", 7200, "refresh_token", "wr" + UUID.randomUUID(), "openid", openid, "scope", "snsapi_userinfo");
    }

    // ---- the paths ----

    private void on(String path, boolean login, Handler h) {
        routes.put(path, h);
        if (login) needLogin.add(path);
    }

    private void routes() {
        // (1) start, sign-in and profile
        on("v1/api.splash.list", false, r -> {
            for (JSONObject s : list("splash")) {
                if (s.optInt("status") == 1 && s.optLong("begin_at") <= now() && now() < s.optLong("finish_at")) return o("splash", s);
            }
            return o("splash", new JSONObject());
        });
        on("v1/api.banner.list", false, r -> o("banners", db.opt("banners")));
        on("v1/api.config.list", false, r -> db.optJSONObject("config"));
        on("v1/api.auth.login", false, r -> {
            JSONObject u = null;
            for (JSONObject x : list("users")) {
                if (!r.s("mobile").isEmpty() && (r.s("mobile").equals(x.optString("mobile")) || r.s("mobile").equalsIgnoreCase(x.optString("_email")))) u = x;
            }
            if (u == null || !u.optString("_password").equals(r.p.get("password"))) throw fail("Wrong account or password");
            return signIn(r, u);
        });
        on("v1/api.auth.send", false, r -> {
            if (!r.s("mobile").matches("1\\d{10}")) throw fail("Please enter a valid mobile number");
            if (r.i("type") == 1 && find("users", "mobile", r.s("mobile")) != null) throw fail("This mobile number is already registered");
            // Unlike a live sign-up service, the code is texted to no phone. It is only kept per
            // mobile for lastSmsCode to read, and a later send for the same number overwrites it.
            smsCodes.put(r.s("mobile"), String.format(Locale.US, "%04d", random.nextInt(10000)));
            return null;
        });
        on("v1/api.auth.signup", false, r -> {
            if (find("users", "mobile", r.s("mobile")) != null) throw fail("This mobile number is already registered");
            checkPassword(r);
            useCode(r, r.s("mobile"));
            JSONObject u = newUser(r.s("mobile"), r);
            put(u, "_password", r.p.get("password"));
            return signIn(r, u);
        });
        on("v1/api.auth.social", false, r -> {
            String openid = wxTokens.get(r.s("access_token"));
            if (r.i("vendor") != 1 || openid == null || !openid.equals(r.s("open_id"))) throw fail("WeChat sign-in failed");
            JSONObject u = find("users", "_openid", openid);
            boolean fresh = u == null;
            if (fresh) {
                u = newUser("", r);
                put(u, "_openid", openid);
                put(u, "wx_name", "WeChat " + openid.substring(1, 7));
            }
            return put(signIn(r, u), "is_new_user", fresh);
        });
        on("v1/api.auth.bind", true, r -> {
            useCode(r, r.s("mobile"));
            JSONObject u = r.user, owner = find("users", "mobile", r.s("mobile"));
            if (owner != null && owner != u) {
                if (owner.has("_openid")) throw fail("This mobile number is bound to another WeChat account");
                put(owner, "_openid", u.opt("_openid"));
                put(owner, "wx_name", u.opt("wx_name"));
                signOut(u);
                remove("users", u);
                u = owner;
            }
            put(u, "mobile", r.s("mobile"));
            profile(u, r);
            return signIn(r, u);
        });
        on("v1/api.auth.sns", true, r -> {
            String openid = wxTokens.get(r.s("access_token"));
            if (openid == null || !openid.equals(r.s("open_id"))) throw fail("WeChat binding failed");
            JSONObject owner = find("users", "_openid", openid);
            if (owner != null && owner != r.user) throw fail("This WeChat account is bound to another user");
            put(r.user, "_openid", openid);
            put(r.user, "wx_name", "WeChat " + openid.substring(1, 7));
            return null;
        });
        on("v1/api.auth.findPassword", false, r -> {
            JSONObject u = find("users", "mobile", r.s("mobile"));
            if (u == null) throw fail("No account with this mobile number");
            checkPassword(r);
            useCode(r, r.s("mobile"));
            put(u, "_password", r.p.get("password"));
            return null;
        });
        on("v1/api.auth.school", false, r -> o("schools", db.opt("schools")));
        on("v1/api.auth.school.search", false, r -> {
            JSONArray all = db.optJSONArray("schools"), hits = new JSONArray();
            for (int i = 0; i < all.length(); i++) if (all.optString(i).toLowerCase().contains(r.s("keyword").toLowerCase())) hits.put(all.optString(i));
            return o("schools", hits);
        });
        on("v1/api.user.profile.get", true, r -> o("user", userView(r.user)));
        on("v1/api.user.profile.update", true, r -> {
            if (r.p.containsKey("nickname")) {
                if (r.s("nickname").isEmpty()) throw fail("The nickname can't be empty");
                put(r.user, "user_name", r.s("nickname"));
            }
            if (r.p.containsKey("gender")) put(r.user, "gender", r.i("gender"));
            if (r.p.containsKey("avatar_url")) put(r.user, "photo", o("width", 0, "height", 0, "thumb", r.s("avatar_url"), "large", r.s("avatar_url")));
            if (r.p.containsKey("mobile")) {
                JSONObject owner = find("users", "mobile", r.s("mobile"));
                if (owner != null && owner != r.user) throw fail("This mobile number is already registered");
                useCode(r, r.s("mobile"));
                put(r.user, "mobile", r.s("mobile"));
            }
            return o("user", userView(r.user));
        });

        // (2) galleries and digital exhibitions
        on("v1/api.gallery.list", false, r -> page(r, list("galleries"), "gallerys", g -> g));
        on("v1/api.gallery.get", false, r -> o("gallery", must("galleries", "gallery_id", r.i("gallery_id"), "gallery")));
        on("v1/api.gallery.category.list", false, r -> {
            JSONObject c = must("gallery_categories", "category_id", r.i("category_id"), "category");
            return put(page(r, subCategories(r.i("category_id")), "categorys", x -> x), "category", c);
        });
        on("v1/api.gallery.category.article", false, r -> page(r, subCategories(r.i("category_id")), "categorys", c -> {
            List<JSONObject> arts = articles(c.optInt("category_id"), true);
            JSONArray shown = new JSONArray();
            for (JSONObject a : arts.subList(0, Math.min(4, arts.size()))) shown.put(article(a, r));
            return put(put(copy(c), "articles", shown), "more", arts.size() > 4);
        }));
        on("v1/api.gallery.article.list", false, r -> page(r, articles(r.i("category_id"), r.i("is_all") == 1), "articles", a -> article(a, r)));
        on("v1/api.gallery.article.get", false, r -> o("article", article(must("articles", "article_id", r.i("article_id"), "article"), r)));
        on("v1/api.gallery.article.collection", true, r -> { toggle(r, "col1", must("articles", "article_id", r.i("article_id"), "article").optInt("article_id")); return null; });
        on("v1/api.digital_gallery.list", false, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject d : list("digital_galleries")) if (r.i("type") == 0 || d.optInt("type") == r.i("type")) l.add(d);
            return page(r, l, "digital_gallery", d -> digital(d, r));
        });
        on("v1/api.digital_gallery.get", false, r -> o("digital_gallery", digital(must("digital_galleries", "id", r.i("digital_id"), "exhibition"), r)));
        on("v1/api.digital_gallery.collection", true, r -> { toggle(r, "col2", must("digital_galleries", "id", r.i("digital_id"), "exhibition").optInt("id")); return null; });

        // (3) courses, videos and lives
        on("v1/api.intellectual.category.list", false, r -> page(r, list("intellectual_categories"), "categorys", c -> c));
        on("v1/api.intellectual.list", false, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject v : list("intellectuals")) if (r.i("category_id") == 0 || v.optInt("category_id") == r.i("category_id")) l.add(v);
            return page(r, l, "intellectuals", v -> video(v, r));
        });
        on("v1/api.intellectual.new.list", false, r -> page(r, newest(list("intellectuals"), "created_at"), "intellectuals", v -> video(v, r)));
        on("v1/api.intellectual.new.time", false, r -> o("update_time", newest(list("intellectuals"), "created_at").get(0).optString("created_at")));
        on("v1/api.intellectual.collection", true, r -> { toggle(r, "col0", must("intellectuals", "intellectual_id", r.i("intellectual_id"), "video").optInt("intellectual_id")); return null; });
        on("v1/api.intellectual.view.get", false, r -> {
            JSONObject v = must("intellectuals", "intellectual_id", r.i("intellectual_id"), "video");
            put(v, "play_amount", v.optInt("play_amount") + 1);
            if (r.user != null) seen(r, "hist0", v.optInt("intellectual_id"));
            JSONArray reads = new JSONArray(), more = new JSONArray(), ids = v.optJSONArray("_reads");
            for (int i = 0; i < ids.length(); i++) reads.put(article(find("articles", "article_id", ids.optInt(i)), r));
            for (JSONObject x : list("intellectuals")) {
                if (x != v && x.optInt("category_id") == v.optInt("category_id")) more.put(video(x, r));
            }
            JSONObject n = myNote(r, v.optInt("intellectual_id"));
            return o("intellectual", video(v, r), "reads", reads, "notes", n == null ? new JSONObject() : noteView(n), "video", more);
        });
        on("v1/api.intellectual.notes.write", true, r -> {
            JSONObject v = must("intellectuals", "intellectual_id", r.i("intellectual_id"), "video"), n = myNote(r, v.optInt("intellectual_id"));
            if (r.s("content").isEmpty()) throw fail("The note is empty");
            if (n == null) add("notes", n = o("id", nextId++, "user_id", r.uid(), "intellectual_id", v.optInt("intellectual_id"), "created_at", now()));
            put(put(n, "content", r.s("content")), "updated_at", now());
            return o("notes", noteView(n));
        });
        on("v1/api.live.list", false, r -> {
            JSONObject now = new JSONObject();
            JSONArray past = new JSONArray();
            for (JSONObject l : list("lives")) {
                if (l.optInt("live_status") == 1) past.put(live(l, r));
                else if (now.length() == 0) now = live(l, r);
            }
            return o("live", now, "history", past);
        });
        on("v1/api.live.get", false, r -> {
            JSONObject l = must("lives", "live_id", r.i("id"), "live");
            put(l, "play_amount", l.optInt("play_amount") + 1);
            if (r.user != null) seen(r, "hist1", l.optInt("live_id"));
            return o("live", live(l, r));
        });
        on("v1/api.live.like", true, r -> {
            JSONObject l = must("lives", "live_id", r.i("id"), "live");
            put(l, "like", l.optInt("like") + (toggle(r, "like", l.optInt("live_id")) ? 1 : -1));
            return o("live", live(l, r));
        });
        on("v1/api.live.num", false, r -> o("num", must("lives", "live_id", r.i("id"), "live").optInt("play_amount")));

        // (4) shop: products, categories, keywords, cart
        on("v1/api.home.product.list", false, r -> {
            JSONArray cols = new JSONArray();
            for (JSONObject c : list("columns")) {
                JSONArray goods = new JSONArray(), ids = c.optJSONArray("goods");
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject p = find("products", "id", ids.optInt(i));
                    if (p != null && p.optInt("is_on_sale") == 1) goods.put(product(p));
                }
                cols.put(put(copy(c), "goods", goods));
            }
            return o("column", cols);
        });
        on("v1/api.product.banner.list", false, r -> o("banners", db.opt("product_banners")));
        on("v1/api.product.get", false, r -> o("product", product(must("products", "id", r.i("product"), "product"))));
        on("v1/api.product.list", false, r -> products(r, ""));
        on("v1/api.search.product.list", false, r -> products(r, r.s("keyword")));
        on("v1/api.category.list", false, r -> page(r, list("categories"), "categories", c -> c));
        on("v1/api.keyword.list", false, r -> o("keywords", words("keywords", r.s("type")), "recommend", words("recommend", r.s("type"))));
        on("v1/api.cart.add", true, r -> {
            JSONObject p = onSale(r.s("product")), s = stockFor(p, r.arr("property")), it = null;
            for (JSONObject x : owned("carts", r.uid())) if (x.optInt("_stock") == s.optInt("id")) it = x;
            int amount = (it == null ? 0 : it.optInt("amount")) + Math.max(1, r.i("amount"));
            checkStock(p, s, amount);
            if (it == null) add("carts", it = o("id", String.valueOf(nextId++), "_uid", r.uid(), "_product", p.optInt("id"), "_stock", s.optInt("id")));
            put(it, "amount", amount);
            return o("cart_goods", cartView(it));
        });
        on("v1/api.cart.update", true, r -> {
            JSONObject it = own("carts", r, r.s("good"), "cart item"), p = find("products", "id", it.optInt("_product"));
            if (r.i("amount") < 1) throw fail("The amount must be at least 1");
            checkStock(p, stock(p, it.optInt("_stock")), r.i("amount"));
            put(it, "amount", r.i("amount"));
            return o("cart_goods", cartView(it));
        });
        on("v1/api.cart.delete", true, r -> {
            JSONObject it = own("carts", r, r.s("good"), "cart item");
            remove("carts", it);
            return o("cart_goods", cartView(it));
        });
        on("v1/api.cart.clear", true, r -> {
            for (JSONObject it : owned("carts", r.uid())) remove("carts", it);
            return null;
        });
        on("v1/api.cart.quantity", true, r -> {
            int n = 0;
            for (JSONObject it : owned("carts", r.uid())) n += it.optInt("amount");
            return o("quantity", String.valueOf(n));
        });
        on("v1/api.cart.get", true, r -> {
            JSONArray goods = new JSONArray(), groups = new JSONArray();
            double total = 0;
            int count = 0;
            for (JSONObject it : owned("carts", r.uid())) {
                JSONObject v = cartView(it);
                goods.put(v);
                total += num(v.optString("price")) * v.optInt("amount");
                count += v.optInt("amount");
            }
            if (count > 0) groups.put(o("goods", goods, "total_price", total, "total_amount", count));
            return o("goods_groups", groups);
        });

        // (5) addresses, prices, invoices, checkout, payment
        on("v1/api.consignee.list", true, r -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : owned("consignees", r.uid())) a.put(consigneeView(c));
            return o("consignees", a);
        });
        on("v1/api.consignee.add", true, r -> {
            JSONObject c = o("id", String.valueOf(nextId++), "_uid", r.uid(), "is_default", owned("consignees", r.uid()).isEmpty());
            add("consignees", address(c, r));
            return o("consignee", consigneeView(c));
        });
        on("v1/api.consignee.update", true, r -> o("consignee", consigneeView(address(own("consignees", r, r.s("consignee"), "address"), r))));
        on("v1/api.consignee.delete", true, r -> {
            JSONObject c = own("consignees", r, r.s("consignee"), "address");
            remove("consignees", c);
            List<JSONObject> left = owned("consignees", r.uid());
            if (c.optBoolean("is_default") && !left.isEmpty()) put(left.get(0), "is_default", true);
            return null;
        });
        on("v1/api.consignee.setDefault", true, r -> {
            JSONObject c = own("consignees", r, r.s("consignee"), "address");
            for (JSONObject x : owned("consignees", r.uid())) put(x, "is_default", x == c);
            return null;
        });
        on("v1/api.region.list", false, r -> o("regions", regions(db.optJSONArray("regions"))));
        on("v1/api.shipping.vendor.list", true, r -> {
            if (!r.s("address").isEmpty()) own("consignees", r, r.s("address"), "address");
            int n = 0;
            JSONArray ps = r.arr("products"), out = new JSONArray();
            for (int i = 0; i < ps.length(); i++) n += Math.max(0, ps.optJSONObject(i) == null ? 0 : ps.optJSONObject(i).optInt("num"));
            for (JSONObject v : list("vendors")) out.put(put(copy(v), "fee", money(fee(v, n))));
            return o("vendors", out);
        });
        on("v1/api.order.price", true, r -> {
            List<Object[]> lines = new ArrayList<>();
            JSONArray ps = r.arr("order_product");
            for (int i = 0; i < ps.length(); i++) {
                JSONObject op = ps.optJSONObject(i), p = onSale(op.optString("goods_id"));
                lines.add(new Object[]{p, stockFor(p, op.optJSONArray("property")), op.optInt("num")});
            }
            if (!r.s("consignee").isEmpty()) own("consignees", r, r.s("consignee"), "address");
            JSONObject price = price(r, lines);
            JSONArray goods = new JSONArray();
            for (Object[] l : lines) goods.put(orderGoods(l));
            return o("order_price", price, "order_split", new JSONArray().put(o("id", "1", "total_price", price.optString("total_price"),
                    "weight", "0", "express_price", price.optString("shipping_price"), "packing_price", "0", "pack_price", "0", "goods", goods)));
        });
        on("v1/api.invoice.type.list", false, r -> o("types", db.opt("invoice_types")));
        on("v1/api.invoice.content.list", false, r -> o("contents", db.opt("invoice_contents")));
        on("v1/api.invoice.status.get", false, r -> o("is_provided", db.optJSONArray("invoice_types").length() > 0 ? 1 : 0));
        on("v1/api.coupon.available", true, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : coupons(r)) {
                if (c.optInt("status") == 0 && num(c.optString("condition")) <= num(r.s("total_price"))) l.add(c);
            }
            return page(r, l, "coupons", c -> c);
        });
        on("v1/api.cart.checkout", true, r -> {
            JSONArray ids = r.arr("cart_good_id");
            List<JSONObject> items = new ArrayList<>();
            List<Object[]> lines = new ArrayList<>();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject it = own("carts", r, ids.optString(i), "cart item"), p = onSale(it.optString("_product"));
                items.add(it);
                lines.add(new Object[]{p, stock(p, it.optInt("_stock")), it.optInt("amount")});
            }
            if (items.isEmpty()) throw fail("Please choose the goods to buy");
            JSONObject c = own("consignees", r, r.s("consignee"), "address");
            if (r.s("shipping").isEmpty()) throw fail("Please choose a shipping method");
            JSONObject price = price(r, lines), v = find("vendors", "id", r.s("shipping")), uc = find("user_coupons", "id", r.s("coupon"));
            JSONArray goods = new JSONArray();
            for (Object[] l : lines) {
                JSONObject s = (JSONObject) l[1], p = (JSONObject) l[0];
                goods.put(orderGoods(l));
                put(s, "stock_number", s.optInt("stock_number") - (Integer) l[2]);
                put(p, "sales_count", p.optInt("sales_count") + (Integer) l[2]);
            }
            for (JSONObject it : items) remove("carts", it);
            String id = String.valueOf(nextId++);
            JSONObject invoice = o("type", "", "content", "", "title", "");
            if (!r.s("invoice_type").isEmpty()) {
                put(invoice, "type", must("invoice_types", "id", r.s("invoice_type"), "invoice type").optString("name"));
                put(invoice, "content", must("invoice_contents", "id", r.s("invoice_content"), "invoice content").optString("name"));
                put(put(invoice, "title", r.s("invoice_title")), "_taxpayer", r.s("taxpayer_number"));
            }
            JSONObject coupon = o("name", "", "value", 0, "expires", "", "condition", 0);
            if (uc != null) {
                JSONObject cv = couponView(uc);
                coupon = o("name", cv.optString("name"), "value", (int) num(cv.optString("coupon_price")), "expires", cv.optString("end_at"), "condition", (int) num(cv.optString("condition")));
                put(put(uc, "_used", 1), "_order", id);
            }
            StringBuilder region = new StringBuilder();
            for (JSONObject g : regionPath(db.optJSONArray("regions"), c.optString("_region"))) region.append(g.optString("name")).append(' ');
            JSONObject order = o("id", id, "sn", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + id, "_uid", r.uid(),
                    "total", price.optString("total_price"), "total_goods_amount", price.optString("product_price"),
                    "member_discount", price.optString("member_discount"), "discount_price", price.optString("discount_price"), "promos", price.opt("promos"),
                    "payment", o("name", "", "code", "", "desc", ""), "invoice", invoice, "coupon", coupon,
                    "shipping", o("code", v.optString("code"), "name", v.optString("name"), "desc", v.optString("desc"), "price", price.optString("shipping_price"), "tracking", ""),
                    "consignee", o("name", c.optString("name"), "mobile", c.optString("mobile"), "tel", c.optString("tel"), "zip_code", c.optString("zip_code"),
                            "regions", region.toString().trim(), "address", c.optString("address")),
                    "status", CREATED, "back_status", BACK_NONE, "goods", goods, "created_at", String.valueOf(now()), "updated_at", String.valueOf(now()),
                    "canceled_at", "", "paied_at", "", "shipping_at", "", "finish_at", "", "_comment", r.s("comment"));
            add("orders", order);
            notice(order, "Your order has been placed.");
            return o("order", order);
        });
        on("v1/api.payment.types.list", false, r -> o("payment_types", db.opt("payment_types")));
        on("v1/api.payment.pay", true, r -> {
            JSONObject order = own("orders", r, r.s("order"), "order"), type = must("payment_types", "code", r.s("code"), "payment method");
            if (order.optInt("status") != CREATED) throw fail("This order can't be paid");
            put(order, "payment", o("name", type.optString("name"), "code", type.optString("code"), "desc", type.optString("desc")));
            JSONObject pay = db.optJSONObject("config").optJSONObject("config").optJSONObject("wxpay.app");
            // The prepay id is random and registered with no payment service, so the WeChat client
            // can't complete this payment as it would against WeChat Pay. The order stays CREATED
            // until a test calls markPaid.
            String prepay = "wx" + UUID.randomUUID().toString().replace("-", ""), nonce = UUID.randomUUID().toString().replace("-", ""), stamp = String.valueOf(now());
            String sign = HmacSHA256.getHmacSHA256("appid=" + pay.optString("app_id") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + pay.optString("mch_id") + "&prepayid=" + prepay + "&timestamp=" + stamp, pay.optString("mch_key")).toUpperCase(Locale.US);
            return o("order", order, "alipay", o("order_string", "", "html", 0), "wxpay", o("appid", pay.optString("app_id"),
                    "mch_id", pay.optString("mch_id"), "prepay_id", prepay, "nonce_str", nonce, "timestamp", stamp, "packages", "Sign=WXPay", "sign", sign));
        });

        // (6) orders, shipping, returns
        on("v1/api.order.list", true, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : newest(owned("orders", r.uid()), "created_at")) {
                if (r.s("status").isEmpty() || r.s("status").equals("10") || x.optString("status").equals(r.s("status"))) l.add(x);
            }
            return page(r, l, "orders", x -> x);
        });
        on("v1/api.order.get", true, r -> o("order", own("orders", r, r.s("order"), "order")));
        on("v1/api.order.reason.list", false, r -> o("reasons", db.opt("order_reasons")));
        on("v1/api.order.cancel", true, r -> {
            JSONObject order = own("orders", r, r.s("order"), "order");
            put(order, "_reason", must("order_reasons", "id", r.s("reason"), "reason").optString("name"));
            step(order, CREATED, CANCELLED, "canceled_at", "Your order has been cancelled.");
            JSONArray goods = order.optJSONArray("goods");
            for (int i = 0; i < goods.length(); i++) {
                JSONObject g = goods.optJSONObject(i), p = find("products", "id", g.optJSONObject("product").optInt("id")), s = stock(p, g.optInt("_stock"));
                put(s, "stock_number", s.optInt("stock_number") + g.optInt("total_amount"));
                put(p, "sales_count", p.optInt("sales_count") - g.optInt("total_amount"));
            }
            JSONObject uc = find("user_coupons", "_order", order.optString("id"));
            if (uc != null) put(put(uc, "_used", 0), "_order", "");
            return null;
        });
        on("v1/api.order.confirm", true, r -> {
            JSONObject order = own("orders", r, r.s("order"), "order");
            step(order, DELIVERING, FINISHED, "finish_at", "Your order is complete.");
            return o("order", order);
        });
        on("v1/api.shipping.status.get", true, r -> {
            JSONObject order = own("orders", r, r.s("order_id"), "order"), ship = order.optJSONObject("shipping");
            JSONArray st = new JSONArray();
            long sent = order.optLong("shipping_at"), done = order.optLong("finish_at");
            if (done > 0) st.put(o("time", time(done), "context", "Delivered to " + order.optJSONObject("consignee").optString("name")));
            if (sent > 0) {
                st.put(o("time", time(sent + 3600), "context", "In transit"));
                st.put(o("time", time(sent), "context", "Picked up by " + ship.optString("name")));
            }
            return o("status", st, "vendor_name", ship.optString("name"), "code", ship.optString("tracking"));
        });
        on("v1/api.order.back", true, r -> {
            JSONObject order = own("orders", r, r.s("order_id"), "order");
            int st = order.optInt("status");
            if ((st != DELIVERING && st != FINISHED) || order.optInt("back_status") != BACK_NONE) throw fail("This order can't be returned");
            if (r.s("reasons").isEmpty()) throw fail("Please give a reason");
            JSONObject b = o("back_id", nextId++, "order_id", order.optString("id"), "postscript", r.s("postscript"), "type", r.i("type"),
                    "reasons", r.s("reasons"), "consignee", r.s("consignee"), "mobile", r.s("mobile"), "shipping_name", "", "invoice_no", "",
                    "status", 0, "back_address", db.optJSONObject("config").optJSONObject("_return_address"), "why", "", "created_at", now(), "updated_at", now());
            put(put(order, "_back", b), "back_status", 0);
            return o("back", b);
        });
        on("v1/api.order.back.view", true, r -> o("back", back(own("orders", r, r.s("order_id"), "order"))));
        on("v1/api.order.shipping", true, r -> {
            JSONObject b = back(own("orders", r, r.s("order_id"), "order"));
            if (b.optInt("status") != BACK_SALES) throw fail("The return has not been accepted");
            if (r.s("shipping_name").isEmpty() || r.s("invoice_no").isEmpty()) throw fail("Please fill in the carrier and the tracking number");
            put(put(put(b, "shipping_name", r.s("shipping_name")), "invoice_no", r.s("invoice_no")), "updated_at", now());
            return o("shipping", b);
        });

        // (7) personal centre
        on("v1/api.user.collection", true, r -> {
            String[] kind = {"intellectual", "article", "digital"}, table = {"intellectuals", "articles", "digital_galleries"}, key = {"intellectual_id", "article_id", "id"};
            int t = Math.max(0, Math.min(2, r.i("type")));
            return page(r, marked(r, "col" + t, table[t], key[t]), kind[t], x -> t == 0 ? video(x, r) : t == 1 ? article(x, r) : digital(x, r));
        });
        on("v1/api.user.collection.update", true, r -> unmark(r, "col" + r.i("type")));
        on("v1/api.user.history", true, r -> {
            int t = r.i("type") == 1 ? 1 : 0;
            JSONObject out = page(r, marked(r, "hist" + t, t == 0 ? "intellectuals" : "lives", t == 0 ? "intellectual_id" : "live_id"),
                    t == 0 ? "intellectual" : "live", x -> t == 0 ? video(x, r) : live(x, r));
            return put(out, t == 0 ? "live" : "intellectual", new JSONArray());
        });
        on("v1/api.user.history.update", true, r -> unmark(r, "hist" + r.i("type")));
        on("v1/api.user.note", true, r -> page(r, newest(owned("notes", r.uid(), "user_id"), "updated_at"), "notes", this::noteView));
        on("v1/api.user.note.view", true, r -> o("notes", noteView(own("notes", r, r.s("id"), "note", "user_id"))));
        on("v1/api.user.note.delete", true, r -> {
            Set<String> ids = new HashSet<>();
            JSONArray a = r.arr("ids");
            for (int i = 0; i < a.length(); i++) ids.add(a.optString(i));
            for (JSONObject n : owned("notes", r.uid(), "user_id")) if (r.i("all_selected") == 1 || ids.contains(n.optString("id"))) remove("notes", n);
            return null;
        });
        on("v1/api.config.help.get", false, r -> o("help", db.opt("help")));
        on("v1/api.coupon.list", true, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : coupons(r)) if (c.optInt("status") == r.i("status")) l.add(c);
            return page(r, l, "coupons", c -> c);
        });
        on("v1/api.coupon.exchange", true, r -> {
            JSONObject c = null;
            for (JSONObject x : list("coupons")) if (!r.s("coupon_number").isEmpty() && x.optString("_number").equalsIgnoreCase(r.s("coupon_number"))) c = x;
            if (c == null) throw fail("No coupon with this number");
            if (c.optLong("end_at") < now()) throw fail("This coupon has expired");
            for (JSONObject uc : owned("user_coupons", r.uid())) if (uc.optInt("_coupon") == c.optInt("id")) throw fail("You already have this coupon");
            add("user_coupons", o("id", nextId++, "_uid", r.uid(), "_coupon", c.optInt("id"), "_used", 0));
            return null;
        });
        on("v1/api.auth.deactivate", true, r -> {
            signOut(r.user);
            remove("users", r.user);
            return null;
        });
        on(UPLOAD, true, r -> {
            String file = r.p.get("_file");
            if (file == null || file.isEmpty()) throw fail("No file was sent");
            String name = "files/" + nextId++ + ".jpg";
            blobs.put(name, file.getBytes(LATIN_1));
            return o("file", base + "/" + name, "error_code", 0);
        });
        on("v1/api.user.member.list", false, r -> {
            JSONArray a = new JSONArray();
            for (JSONObject m : list("members")) a.put(member(m));
            return o("members", a);
        });
        on("v1/api.user.member", true, r -> {
            if (!vip(r.user)) throw fail("You are not a member yet");
            return o("member", put(put(member(find("members", "id", r.user.optInt("_member"))), "member_no", memberNo(r.user)),
                    "validity", r.user.optString("_validity")));
        });
        on("v1/api.user.certificate", true, r -> {
            if (!vip(r.user)) return o("certificate", "", "validity", "", "status", 0, "member_card_name", "");
            return o("certificate", base + "/img/certificate-" + memberNo(r.user) + ".png", "validity", r.user.optString("_validity"), "status", 1,
                    "member_card_name", find("members", "id", r.user.optInt("_member")).optString("member_name"));
        });
        on("v1/api.search.get", false, r -> {
            String[] kind = {"intellectual", "gallery", "live", "goods", "digital"}, table = {"intellectuals", "articles", "lives", "products", "digital_galleries"};
            JSONObject out = new JSONObject();
            int total = 0, count = 0, more = 0;
            for (int k = 0; k < 5; k++) {
                final int t = k + 1;
                List<JSONObject> hits = new ArrayList<>();
                for (JSONObject x : r.i("type") == 0 || r.i("type") == t ? list(table[k]) : new ArrayList<JSONObject>()) {
                    if (matches(x, r.s("keyword")) && (t != 4 || x.optInt("is_on_sale") == 1) && inCategory(t, x, r.i("category_id"))) hits.add(x);
                }
                JSONObject pg = page(r, hits, kind[k], x -> t == 1 ? video(x, r) : t == 2 ? article(x, r) : t == 3 ? live(x, r) : t == 4 ? product(x) : digital(x, r));
                put(out, kind[k], pg.opt(kind[k]));
                total = Math.max(total, hits.size());
                count = Math.max(count, pg.optJSONObject("paged").optInt("count"));
                more |= pg.optJSONObject("paged").optInt("more");
            }
            return put(out, "paged", o("total", total, "page", Math.max(1, r.i("page")), "count", count, "more", more));
        });
        on("v1/api.message.system.list", true, r -> page(r, newest(list("system_messages"), "created_at"), "messages", m -> m));
        on("v1/api.message.order.list", true, r -> page(r, newest(owned("order_messages", r.uid()), "created_at"), "messages", m -> m));
        on("v1/api.message.read", true, r -> {
            JSONObject m = find("system_messages", "id", r.i("id"));
            if (m == null) own("order_messages", r, r.s("id"), "message");
            marks(r, "read").add(r.s("id"));
            return null;
        });
        on("v1/api.message.unread", true, r -> {
            int sys = 0, ord = 0;
            for (JSONObject m : list("system_messages")) if (!marks(r, "read").contains(m.optString("id"))) sys++;
            for (JSONObject m : owned("order_messages", r.uid())) if (!marks(r, "read").contains(m.optString("id"))) ord++;
            return o("messages", o("system", sys, "order", ord));
        });
    }

    // ---- accounts ----

    private JSONObject signIn(Req r, JSONObject u) {
        r.token = "t" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(r.token, u.optInt("id"));
        put(u, "_techcode", r.s("techcode"));
        return o("token", r.token, "user", userView(u));
    }

    private void signOut(JSONObject u) {
        tokens.values().removeAll(Collections.singleton(u.optInt("id")));
    }

    private JSONObject newUser(String mobile, Req r) {
        JSONObject u = o("id", nextId++, "user_name", mobile.isEmpty() ? "Visitor" : "Visitor " + mobile.substring(7), "mobile", mobile,
                "gender", 0, "birthday", "", "address_id", 0, "user_rank", 0, "is_vip", 0, "source", r.i("source"), "photo", photo("avatar"), "is_auth", false, "wx_name", "");
        add("users", profile(u, r));
        return u;
    }

    private static JSONObject profile(JSONObject u, Req r) {
        if (r.p.containsKey("is_student")) put(put(u, "school", r.i("is_student") == 1 ? r.s("school") : ""), "student_id", r.i("is_student") == 1 ? r.s("student_id") : "");
        return u;
    }

    private static void checkPassword(Req r) {
        if (r.s("password").length() < 6) throw fail("The password needs at least 6 characters");
    }

    private void useCode(Req r, String mobile) {
        if (r.s("code").isEmpty() || !r.s("code").equals(smsCodes.get(mobile))) throw fail("Wrong verification code");
        smsCodes.remove(mobile);
    }

    private JSONObject byMobile(String mobile) {
        JSONObject u = find("users", "mobile", mobile);
        if (u == null) throw new IllegalArgumentException("No user with mobile " + mobile);
        return u;
    }

    private static boolean vip(JSONObject u) { return u.optInt("is_vip") == 1 && u.optLong("_validity") > now(); }

    private static String memberNo(JSONObject u) { return String.format(Locale.US, "8800%012d", u.optInt("id")); }

    private JSONObject userView(JSONObject u) {
        return put(put(put(copy(u), "mobile_binded", !u.optString("mobile").isEmpty()), "wx_binded", u.has("_openid")), "is_vip", vip(u) ? 1 : 0);
    }

    private JSONObject member(JSONObject m) {
        JSONArray rights = new JSONArray(), ids = m.optJSONArray("rights");
        for (int i = 0; i < ids.length(); i++) rights.put(find("member_rights", "id", ids.optInt(i)));
        return put(put(put(copy(m), "rights", rights), "member_no", ""), "validity", "");
    }

    // ---- content views ----

    private List<JSONObject> subCategories(int parent) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : list("gallery_categories")) if (c.optInt("parent_id") == parent && c.optInt("category_id") != parent) l.add(c);
        return l;
    }

    /** The category and, when deep, every category under it (0 = all). */
    private Set<Integer> under(int id, boolean deep) {
        Set<Integer> s = new HashSet<>(Collections.singleton(id));
        for (boolean grew = deep; grew; ) {
            grew = false;
            for (JSONObject c : list("gallery_categories")) grew |= s.contains(c.optInt("parent_id")) && s.add(c.optInt("category_id"));
        }
        return s;
    }

    private List<JSONObject> articles(int category, boolean deep) {
        List<JSONObject> l = new ArrayList<>();
        Set<Integer> cats = under(category, deep);
        for (JSONObject a : list("articles")) if (cats.contains(a.optInt("category_id"))) l.add(a);
        return newest(l, "created_at");
    }

    private JSONObject article(JSONObject a, Req r) {
        JSONObject c = find("gallery_categories", "category_id", a.optInt("category_id"));
        return o("article_id", a.optInt("article_id"), "title", a.optString("title"), "content", a.optString("content"), "is_link", 0,
                "plain_text", a.optString("plain_text"), "link", "", "status", 1, "is_show", 1, "code", c.optString("code"),
                "created_at", a.optLong("created_at"), "updated_at", a.optLong("created_at"), "exhibition_time", a.optString("exhibition_time"),
                "category_name", c.optString("name"), "photo", a.opt("photo"), "is_collection", flag(r, "col1", a.optInt("article_id")));
    }

    private JSONObject digital(JSONObject d, Req r) { return put(copy(d), "is_collection", flag(r, "col2", d.optInt("id"))); }

    private JSONObject video(JSONObject v, Req r) {
        JSONObject c = find("intellectual_categories", "category_id", v.optInt("category_id"));
        return put(put(copy(v), "category_name", c == null ? "" : c.optString("category_name")), "is_collection", flag(r, "col0", v.optInt("intellectual_id")));
    }

    private JSONObject live(JSONObject l, Req r) { return put(copy(l), "is_like", flag(r, "like", l.optInt("live_id"))); }

    private JSONObject myNote(Req r, int video) {
        for (JSONObject n : owned("notes", r.uid(), "user_id")) if (n.optInt("intellectual_id") == video) return n;
        return null;
    }

    private JSONObject noteView(JSONObject n) {
        JSONObject v = find("intellectuals", "intellectual_id", n.optInt("intellectual_id"));
        return put(put(put(put(copy(n), "title", v.optString("title")), "photo", v.opt("photo")), "play_amount", v.optInt("play_amount")),
                "duration_of_play", v.optString("duration_of_play"));
    }

    private static boolean matches(JSONObject x, String keyword) {
        for (String k : new String[]{"title", "name", "plain_text", "desc", "content", "speaker"}) {
            if (x.optString(k).toLowerCase(Locale.US).contains(keyword.toLowerCase(Locale.US))) return true;
        }
        return false;
    }

    private boolean inCategory(int type, JSONObject x, int category) {
        if (category == 0) return true;
        if (type == 1) return x.optInt("category_id") == category;
        if (type == 2) return under(category, true).contains(x.optInt("category_id"));
        return type != 4 || x.optInt("category") == category;
    }

    // ---- shop ----

    private JSONObject product(JSONObject p) {
        int stock = 0;
        JSONArray rows = p.optJSONArray("stock");
        for (int i = 0; i < rows.length(); i++) stock += Math.max(0, rows.optJSONObject(i).optInt("stock_number"));
        return put(put(copy(p), "brand", find("brands", "id", p.optInt("brand"))), "good_stock", stock);
    }

    private JSONObject products(Req r, String keyword) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : list("products")) {
            if (p.optInt("is_on_sale") == 1 && (r.s("brand").isEmpty() || r.s("brand").equals(p.optString("brand")))
                    && (r.s("category").isEmpty() || r.s("category").equals(p.optString("category"))) && matches(p, keyword)) l.add(p);
        }
        int key = r.i("sort_key");
        Comparator<JSONObject> c = key == 1 ? Comparator.comparingDouble(p -> unit(p.optJSONArray("stock").optJSONObject(0)))
                : key == 4 ? Comparator.comparingInt(p -> p.optInt("sales_count")) : key == 5 ? Comparator.comparingLong(p -> p.optLong("created_at")) : null;
        if (c != null) l.sort(r.i("sort_value") == 1 || (r.i("sort_value") == 0 && key == 1) ? c : c.reversed());
        return page(r, l, "products", this::product);
    }

    private JSONObject onSale(String id) {
        JSONObject p = must("products", "id", id, "product");
        if (p.optInt("is_on_sale") != 1) throw fail(p.optString("name") + " is no longer on sale");
        return p;
    }

    private static JSONObject stock(JSONObject p, int id) {
        JSONArray rows = p.optJSONArray("stock");
        for (int i = 0; i < rows.length(); i++) if (rows.optJSONObject(i).optInt("id") == id) return rows.optJSONObject(i);
        throw fail("No such product option");
    }

    /** The stock row whose attribute ids are exactly the chosen ones. */
    private static JSONObject stockFor(JSONObject p, JSONArray attrs) {
        Set<String> want = new TreeSet<>();
        for (int i = 0; attrs != null && i < attrs.length(); i++) for (String a : attrs.optString(i).split(",")) if (!a.trim().isEmpty()) want.add(a.trim());
        JSONArray rows = p.optJSONArray("stock");
        for (int i = 0; i < rows.length(); i++) {
            Set<String> have = new TreeSet<>();
            for (String a : rows.optJSONObject(i).optString("goods_attr").split(",")) if (!a.isEmpty()) have.add(a);
            if (have.equals(want)) return rows.optJSONObject(i);
        }
        throw fail("Please choose the options of " + p.optString("name"));
    }

    private static void checkStock(JSONObject p, JSONObject s, int amount) {
        if (amount > s.optInt("stock_number")) throw fail(s.optInt("stock_number") <= 0 ? p.optString("name") + " is sold out" : "Only " + s.optInt("stock_number") + " of " + p.optString("name") + " left");
    }

    private static double unit(JSONObject s) {
        return num(s.optString("promote_price")) > 0 ? num(s.optString("promote_price")) : num(s.optString("price"));
    }

    /** The chosen attributes' names, e.g. "350 ml,Blue". */
    private static String attrNames(JSONObject p, JSONObject s) {
        List<String> names = new ArrayList<>();
        JSONArray props = p.optJSONArray("properties");
        for (String id : s.optString("goods_attr").split(",")) {
            for (int i = 0; i < props.length(); i++) {
                JSONArray attrs = props.optJSONObject(i).optJSONArray("attrs");
                for (int j = 0; j < attrs.length(); j++) if (attrs.optJSONObject(j).optString("id").equals(id)) names.add(attrs.optJSONObject(j).optString("attr_name"));
            }
        }
        return String.join(",", names);
    }

    private JSONObject cartView(JSONObject it) {
        JSONObject p = find("products", "id", it.optInt("_product")), s = stock(p, it.optInt("_stock"));
        return o("id", it.optString("id"), "product", product(p), "property", attrNames(p, s), "attrs", s.optString("goods_attr"),
                "amount", it.optInt("amount"), "attr_stock", s.optInt("stock_number"), "price", money(unit(s)));
    }

    private JSONObject orderGoods(Object[] line) {
        JSONObject p = (JSONObject) line[0], s = (JSONObject) line[1];
        int n = (Integer) line[2];
        return o("id", String.valueOf(nextId++), "product", product(p), "property", attrNames(p, s), "total_amount", n,
                "total_price", money(unit(s) * n), "product_price", money(unit(s)), "_stock", s.optInt("id"));
    }

    /** Prices lines of {product, stock row, amount} with the request's shipping and coupon for the signed-in user. */
    private JSONObject price(Req r, List<Object[]> lines) {
        double goods = 0;
        int count = 0;
        for (Object[] l : lines) {
            int n = (Integer) l[2];
            if (n < 1) throw fail("The amount must be at least 1");
            checkStock((JSONObject) l[0], (JSONObject) l[1], n);
            goods += unit((JSONObject) l[1]) * n;
            count += n;
        }
        double member = vip(r.user) ? goods * (1 - db.optJSONObject("config").optDouble("_member_rate", 1)) : 0, ship = 0, off = 0;
        if (!r.s("shipping").isEmpty()) ship = fee(must("vendors", "id", r.s("shipping"), "shipping method"), count);
        JSONArray promos = new JSONArray();
        if (!r.s("coupon").isEmpty()) {
            JSONObject c = couponView(own("user_coupons", r, r.s("coupon"), "coupon"));
            if (c.optInt("status") != 0 || num(c.optString("condition")) > goods) throw fail("This coupon can't be used for this order");
            off = num(c.optString("coupon_price"));
            promos.put(o("promo", "cashgift", "price", money(off)));
        }
        return o("total_price", money(Math.max(0, goods - member - off) + ship), "product_price", money(goods), "shipping_price", money(ship),
                "discount_price", money(off), "member_discount", money(member), "promos", promos);
    }

    private static double fee(JSONObject vendor, int count) {
        JSONObject f = vendor.optJSONObject("price");
        return count == 0 ? 0 : f.optInt("first") + f.optInt("step") * (count - 1);
    }

    private JSONObject couponView(JSONObject uc) {
        JSONObject t = find("coupons", "id", uc.optInt("_coupon"));
        return put(put(copy(t), "id", uc.optString("id")), "status", uc.optInt("_used") == 1 ? 2 : t.optLong("end_at") < now() ? 1 : 0);
    }

    private List<JSONObject> coupons(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject uc : owned("user_coupons", r.uid())) l.add(couponView(uc));
        return l;
    }

    private JSONObject address(JSONObject c, Req r) {
        String[] keys = {"name", "mobile", "tel", "zip_code", "address", "identity"};
        for (String k : keys) if (r.p.containsKey(k)) put(c, k, r.s(k));
        if (r.p.containsKey("region")) {
            if (regionPath(db.optJSONArray("regions"), r.s("region")).isEmpty()) throw fail("Please choose a region");
            put(c, "_region", r.s("region"));
        }
        if (c.optString("name").isEmpty() || c.optString("address").isEmpty() || !c.has("_region")) throw fail("Please fill in the name, region and address");
        if (!c.optString("mobile").matches("1\\d{10}")) throw fail("Please enter a valid mobile number");
        return c;
    }

    private JSONObject consigneeView(JSONObject c) {
        JSONArray path = new JSONArray();
        for (JSONObject g : regionPath(db.optJSONArray("regions"), c.optString("_region"))) path.put(o("id", g.optString("id"), "name", g.optString("name"), "more", false, "regions", new JSONArray()));
        JSONObject v = put(copy(c), "regions", path);
        for (String k : new String[]{"tel", "zip_code", "identity"}) if (!v.has(k)) put(v, k, "");
        return v;
    }

    private static List<JSONObject> regionPath(JSONArray level, String id) {
        for (int i = 0; level != null && i < level.length(); i++) {
            JSONObject g = level.optJSONObject(i);
            List<JSONObject> below = g.optString("id").equals(id) ? new ArrayList<JSONObject>() : regionPath(g.optJSONArray("regions"), id);
            if (g.optString("id").equals(id) || !below.isEmpty()) {
                below.add(0, g);
                return below;
            }
        }
        return new ArrayList<>();
    }

    private static JSONArray regions(JSONArray level) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < level.length(); i++) {
            JSONObject g = level.optJSONObject(i);
            JSONArray kids = g.optJSONArray("regions");
            out.put(o("id", g.optString("id"), "name", g.optString("name"), "more", kids != null, "regions", kids == null ? new JSONArray() : regions(kids)));
        }
        return out;
    }

    private JSONObject order(String id) {
        JSONObject o = find("orders", "id", id);
        if (o == null) throw new IllegalArgumentException("No order " + id);
        return o;
    }

    /** Moves an order from one status to the next, as the status rules allow, and tells the user. */
    private void step(JSONObject order, int from, int to, String stamp, String text) {
        if (order.optInt("status") != from) throw fail("This order can't be changed in its present state");
        put(put(put(order, "status", to), stamp, String.valueOf(now())), "updated_at", String.valueOf(now()));
        notice(order, text);
    }

    private void notice(JSONObject order, String text) {
        JSONObject product = order.optJSONArray("goods").optJSONObject(0).optJSONObject("product");
        add("order_messages", o("id", nextId++, "_uid", order.optInt("_uid"), "title", "Order " + order.optString("sn"), "content", text,
                "link", "cafam://order-detail/" + order.optString("id"), "photo", product.optJSONArray("photos").opt(0), "created_at", now()));
    }

    private static JSONObject back(JSONObject order) {
        if (!order.has("_back")) throw fail("No return request for this order");
        return order.optJSONObject("_back");
    }

    // ---- marks: collections, history, likes, read messages ----

    private LinkedHashSet<String> marks(Req r, String kind) {
        String k = r.uid() + ":" + kind;
        if (!marks.containsKey(k)) marks.put(k, new LinkedHashSet<String>());
        return marks.get(k);
    }

    private int flag(Req r, String kind, int id) { return r.user != null && marks(r, kind).contains(String.valueOf(id)) ? 1 : 0; }

    /** Adds or removes a mark; true when it was added. */
    private boolean toggle(Req r, String kind, int id) {
        return !marks(r, kind).remove(String.valueOf(id)) && marks(r, kind).add(String.valueOf(id));
    }

    private void seen(Req r, String kind, int id) {
        marks(r, kind).remove(String.valueOf(id));
        marks(r, kind).add(String.valueOf(id));
    }

    private JSONObject unmark(Req r, String kind) throws JSONException {
        if (r.i("all_selected") == 1) marks(r, kind).clear();
        JSONArray ids = r.arr("ids");
        for (int i = 0; i < ids.length(); i++) marks(r, kind).remove(ids.optString(i));
        return null;
    }

    /** Marked items, the latest first. */
    private List<JSONObject> marked(Req r, String kind, String table, String key) {
        List<JSONObject> l = new ArrayList<>();
        for (String id : marks(r, kind)) {
            JSONObject x = find(table, key, id);
            if (x != null) l.add(0, x);
        }
        return l;
    }

    // ---- JSON and data helpers ----

    private JSONObject page(Req r, List<JSONObject> all, String key, View view) throws Exception {
        int per = r.i("per_page") > 0 ? r.i("per_page") : 10, page = Math.max(1, r.i("page"));
        int from = Math.min(all.size(), (page - 1) * per), to = Math.min(all.size(), from + per);
        JSONArray a = new JSONArray();
        for (JSONObject x : all.subList(from, to)) a.put(view.of(x));
        return o("paged", o("total", all.size(), "page", page, "count", to - from, "more", to < all.size() ? 1 : 0), key, a);
    }

    private JSONArray words(String table, String type) {
        JSONArray a = db.optJSONObject(table).optJSONArray(type.isEmpty() ? "0" : type);
        return a == null ? new JSONArray() : a;
    }

    private List<JSONObject> list(String table) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = db.optJSONArray(table);
        for (int i = 0; i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    private List<JSONObject> owned(String table, int uid) { return owned(table, uid, "_uid"); }

    private List<JSONObject> owned(String table, int uid, String key) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : list(table)) if (x.optInt(key) == uid) l.add(x);
        return l;
    }

    private JSONObject own(String table, Req r, String id, String what) { return own(table, r, id, what, "_uid"); }

    private JSONObject own(String table, Req r, String id, String what, String key) {
        JSONObject x = find(table, "id", id);
        if (x == null || x.optInt(key) != r.uid()) throw fail("No such " + what);
        return x;
    }

    private JSONObject find(String table, String key, Object value) {
        for (JSONObject x : list(table)) if (x.has(key) && x.optString(key).equals(String.valueOf(value))) return x;
        return null;
    }

    private JSONObject must(String table, String key, Object value, String what) {
        JSONObject x = find(table, key, value);
        if (x == null) throw fail("No such " + what);
        return x;
    }

    private void add(String table, JSONObject x) { db.optJSONArray(table).put(x); }

    private void remove(String table, JSONObject x) {
        JSONArray a = db.optJSONArray(table);
        for (int i = 0; i < a.length(); i++) if (a.opt(i) == x) a.remove(i--);
    }

    private static List<JSONObject> newest(List<JSONObject> l, final String key) {
        List<JSONObject> s = new ArrayList<>(l);
        s.sort((a, b) -> Long.compare(b.optLong(key), a.optLong(key)));
        return s;
    }

    private static Fail fail(String message) { return new Fail(10000, message); }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static String time(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(seconds * 1000));
    }

    private static double num(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    private static String money(double d) { return String.format(Locale.US, "%.2f", d); }

    private static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    private static JSONObject put(JSONObject j, String k, Object v) {
        try {
            return j.put(k, v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject copy(JSONObject x) {
        JSONObject c = new JSONObject();
        for (Iterator<String> k = x.keys(); k.hasNext(); ) {
            String n = k.next();
            put(c, n, x.opt(n));
        }
        return c;
    }

    /** A deep copy without the server's own keys (those starting with '_'). */
    private static Object clean(Object v) {
        if (v instanceof JSONArray) {
            JSONArray a = new JSONArray();
            for (int i = 0; i < ((JSONArray) v).length(); i++) a.put(clean(((JSONArray) v).opt(i)));
            return a;
        }
        if (!(v instanceof JSONObject)) return v;
        JSONObject c = new JSONObject();
        for (Iterator<String> k = ((JSONObject) v).keys(); k.hasNext(); ) {
            String n = k.next();
            if (!n.startsWith("_")) put(c, n, clean(((JSONObject) v).opt(n)));
        }
        return c;
    }

    /** Seed strings "@img/name" become a PHOTO of the generated image, "@/path" the server's own URL. */
    private Object expand(Object v) {
        if (v instanceof String && ((String) v).startsWith("@img/")) return photo(((String) v).substring(5));
        if (v instanceof String && ((String) v).startsWith("@/")) return base + ((String) v).substring(1);
        if (v instanceof JSONArray) {
            JSONArray a = new JSONArray();
            for (int i = 0; i < ((JSONArray) v).length(); i++) a.put(expand(((JSONArray) v).opt(i)));
            return a;
        }
        if (!(v instanceof JSONObject)) return v;
        JSONObject c = new JSONObject();
        for (Iterator<String> k = ((JSONObject) v).keys(); k.hasNext(); ) {
            String n = k.next();
            put(c, n, expand(((JSONObject) v).opt(n)));
        }
        return c;
    }

    private JSONObject photo(String name) {
        String url = base + "/img/" + name + ".png";
        return o("width", 320, "height", 200, "thumb", url, "large", url);
    }

    /** A 320x200 picture in two colours taken from the name. */
    private static byte[] png(String name) throws IOException {
        int h = name.hashCode(), back = java.awt.Color.HSBtoRGB((h & 0xff) / 255f, 0.3f, 0.9f), fore = java.awt.Color.HSBtoRGB(((h >> 8) & 0xff) / 255f, 0.5f, 0.6f);
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, (x - 160) * (x - 160) + (y - 100) * (y - 100) < 3600 ? fore : back);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

// Stand-in for the app's server (ApiClient.API_URL, every route under /api/we_chat/ of app.api.ApiService and the
// direct OkHttp calls): a loopback HTTP server over in-memory state. SMS codes and SOS texts
// are logged instead of sent, orders stay unpaid until a test calls markPaid, push messages go to an outbox per phone.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class StandInServer {
    static final long DAY = 86400000L;
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Random RND = new Random();
    static final String[][] SEARCH_TYPES = {{"手机定位", "请输入对方手机号"}, {"微信定位", "请输入对方微信号"},
            {"QQ定位", "请输入对方QQ号"}, {"号码查询", "请输入要查询的手机号"}, {"号码追踪", "请输入要查询的手机号"},
            {"SOS求助", "请输入紧急联系人手机号"}};
    // vipType, title, days, current price, discount price
    static final String[][] PRICES = {{"1", "月度会员", "30", "58", "38"}, {"1", "季度会员", "90", "128", "88"},
            {"1", "年度会员", "365", "298", "198"}, {"2", "高级会员(月)", "30", "68", "48"}, {"2", "高级会员(年)", "365", "198", "128"}};
    static final String[][] FAQ = {{"如何定位对方？", "在查询页选择定位方式，输入对方号码，对方同意后即可查看位置。"},
            {"对方不同意怎么办？", "定位需对方授权，未授权时记录显示等待授权。"},
            {"会员如何退款？", "请在我的-申请退款中提交申请。"}};
    static final String[][] NOTICES = {{"定位服务说明", "<p>所有定位均需对方同意后才能查看。</p>"},
            {"SOS求助上线", "<p>在查询页选择SOS求助，可将您的位置发送给紧急联系人。</p>"}};

    static final class User {
        long id, createtime, smallUntil, bigUntil;
        String phone, openid, nickname, avatar = "";
        boolean trialUsed;
        final List<Map<String, Object>> positions = new ArrayList<>(), chat = new ArrayList<>();
    }

    static final class Req {
        long id, requesterId, time;
        int type;
        String mobile, wechat, qq, code, key, status = "pending";
        Double lat, lng;
    }

    static final class Order {
        String no, price, vipType;
        long userId, paidTime;
        int days;
        boolean paid;
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static HttpServer server;
    static String base;
    static long seq, clockOffset;
    static boolean promotion;
    static String version, versionLabel, lastOrderNo;
    static Map<Long, User> users;
    static Map<String, Long> tokens;
    static Map<String, long[]> codes;
    static Map<String, String> oneKey;
    static List<Req> reqs;
    static List<Object[]> sos;
    static Map<String, Order> orders;
    static List<String> feedback;
    static Map<String, byte[]> files;
    static Map<String, List<String>> outbox;
    static Map<Integer, String[]> plats;

    // ---- test hooks ----

    /** Starts (or restarts with fresh state) the server on 127.0.0.1 (port 0 = a free one), points the app at it. */
    public static synchronized String start(int port) throws IOException {
        if (server != null && port != 0 && port != server.getAddress().getPort()) stop();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        seq = clockOffset = 0;
        promotion = true;
        version = "1.0.0";
        versionLabel = "";
        lastOrderNo = null;
        users = new LinkedHashMap<>();
        tokens = new HashMap<>();
        codes = new HashMap<>();
        oneKey = new HashMap<>();
        reqs = new ArrayList<>();
        sos = new ArrayList<>();
        orders = new LinkedHashMap<>();
        feedback = new ArrayList<>();
        files = new HashMap<>();
        outbox = new HashMap<>();
        plats = new HashMap<>();
        plats.put(1, new String[]{"服务协议\n使用本应用即表示您同意按本协议使用定位服务。", "服务协议"});
        plats.put(2, new String[]{"隐私政策\n位置信息仅在对方同意后提供给请求方。", "隐私政策"});
        plats.put(3, new String[]{"关于我们\n手机定位助手，经对方同意后查看位置。", "关于我们"});
        plats.put(4, new String[]{"普通会员可使用手机号定位；高级会员另可使用微信、QQ定位并发送定位链接。", "会员权益"});
        plats.put(5, new String[]{"定位需经对方同意，请合法使用。", "温馨提示"});
        plats.put(6, new String[]{"隐私弹窗", "1"});
        plats.put(7, new String[]{"<font color='#999999'>对方同意授权后即可查看其位置</font>", "搜索提示"});
        plats.put(8, new String[]{"1. 选择定位方式；2. 输入对方号码；3. 等待对方同意后查看位置。", "使用教程"});
        plats.put(13, new String[]{"", ""});
        System.setProperty("locationphone.api", base);
        System.setProperty("locationphone.download", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static String baseUrl() {
        return base;
    }

    /** The code now valid for the phone, or null. */
    public static synchronized String lastSmsCode(String phone) {
        long[] c = codes.get(phone);
        return c == null ? null : String.format("%06d", c[0]);
    }

    /** Marks an order paid and extends the buyer's VIP; false for an unknown order. */
    public static synchronized boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) return false;
        User u = users.get(o.userId);
        if (!o.paid && u != null) {
            long from = Math.max(now(), "2".equals(o.vipType) ? u.bigUntil : u.smallUntil) + o.days * DAY;
            if ("2".equals(o.vipType)) u.bigUntil = from;
            else u.smallUntil = from;
        }
        if (!o.paid) o.paidTime = now();
        o.paid = true;
        return true;
    }

    public static synchronized String lastOrderNo() {
        return lastOrderNo;
    }

    /** Lets the one-key login accept this carrier token once, for this phone. */
    public static synchronized void registerOneKeyToken(String token, String phone) {
        oneKey.put(token, phone);
    }

    /** The push messages (JSON) sent to the alias phone, oldest first. */
    public static synchronized List<String> pushOutbox(String phone) {
        return new ArrayList<>(outbox.getOrDefault(phone, new ArrayList<>()));
    }

    /** The state of locate request id: pending, agreed or declined (null if unknown). */
    public static synchronized String requestStatus(long id) {
        return reqs.stream().filter(q -> q.id == id).map(q -> q.status).findFirst().orElse(null);
    }

    /** The version (value) and its text (label) that /version answers. */
    public static synchronized void setVersion(String value, String label) {
        version = value;
        versionLabel = label;
    }

    public static synchronized void setPrivacySwitch(boolean show) {
        plats.get(6)[1] = show ? "1" : "0";
    }

    /** Sets a plat text (type 13 = contact text, ...). */
    public static synchronized void setPlat(int type, String label, String value) {
        plats.put(type, new String[]{label, value});
    }

    public static synchronized void setPromotion(boolean on) {
        promotion = on;
    }

    public static synchronized void advanceClock(long ms) {
        clockOffset += ms;
    }

    /** Serves bytes at a GET path (e.g. an APK under the download host). */
    public static synchronized void publish(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8080"));
        System.out.println("Stand-in server at " + start(port));
    }

    // ---- HTTP ----

    static void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath(), type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        if (type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), p);
        if (p.get("token") == null && ex.getRequestHeaders().getFirst("token") != null) p.put("token", ex.getRequestHeaders().getFirst("token"));
        Object reply;
        synchronized (StandInServer.class) {
            byte[] file = files.get(path);
            if (file != null) {
                send(ex, HttpURLConnection.HTTP_OK, path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", file);
                return;
            }
            try {
                reply = path.startsWith("/api/we_chat/") ? route(path.substring(13), p, type, body) : null;
            } catch (Fail f) {
                reply = reply(f.code, f.getMessage(), null);
            } catch (NumberFormatException e) {
                reply = reply(400, "参数错误", null);
            }
        }
        if (reply == null) send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else if (reply instanceof String) send(ex, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
        else send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        return m("code", code, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(Object data) {
        return reply(200, "ok", data);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- routes ----

    static Object route(String r, Map<String, String> p, String type, byte[] body) {
        switch (r) {
            case "send_code": {
                String phone = phone(p.get("phone"));
                long code = RND.nextInt(1000000);
                codes.put(phone, new long[]{code, now() + 300000});
                log("[sms] " + phone + " code " + String.format("%06d", code));
                return ok(null);
            }
            case "login": {
                String phone = phone(p.get("phone"));
                useCode(phone, p.get("code"));
                return ok(m("token", login(byPhone(phone))));
            }
            case "one_key_login": {
                String phone = oneKey.remove(String.valueOf(p.get("access_token")));
                if (phone == null) throw new Fail(400, "一键登录失败");
                return ok(m("token", login(byPhone(phone))));
            }
            case "wechat_login": {
                String openid = need(p, "openid");
                User u = users.values().stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser(p.getOrDefault("nickname", "微信用户"));
                    u.openid = openid;
                    u.avatar = p.getOrDefault("avatar", "");
                }
                return ok(m("token", login(u), "bindPhone", u.phone != null ? "0" : "1"));
            }
            case "bind_phone": {
                User u = me(p);
                String phone = phone(p.get("phone"));
                useCode(phone, p.get("code"));
                User other = findPhone(phone);
                if (other != null && other != u) throw new Fail(400, "该手机号已绑定其他账号");
                u.phone = phone;
                return ok(null);
            }
            case "info":
                return ok(info(me(p)));
            case "nickname": {
                User u = me(p);
                u.nickname = need(p, "nickname").trim();
                return ok(null);
            }
            case "feedback": {
                User u = me(p);
                feedback.add(u.id + " " + fmt(now()) + " " + need(p, "content"));
                log("[feedback] " + feedback.get(feedback.size() - 1));
                return ok(null);
            }
            case "upload": {
                String s = new String(body, StandardCharsets.ISO_8859_1);
                int i = type.indexOf("boundary="), f = s.indexOf("filename=\"");
                if (i < 0 || f < 0) throw new Fail(400, "未收到文件");
                String boundary = "\r\n--" + type.substring(i + 9).replace("\"", ""), name = s.substring(f + 10, s.indexOf('"', f + 10));
                int start = s.indexOf("\r\n\r\n", f) + 4, end = s.indexOf(boundary, start);
                String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "");
                String path = "/uploads/u" + (++seq) + ext;
                files.put(path, Arrays.copyOfRange(body, start, end));
                return ok(m("fileName", path));
            }
            case "avatar": {
                User u = me(p);
                String f = need(p, "avatar");
                if (!f.startsWith("/uploads/") || !files.containsKey(f)) throw new Fail(400, "头像文件不存在");
                u.avatar = base + f;
                return ok(null);
            }
            case "cancel": {
                User u = me(p);
                users.remove(u.id);
                tokens.values().removeIf(id -> id == u.id);
                reqs.removeIf(q -> q.requesterId == u.id);
                sos.removeIf(o -> (long) o[0] == u.id);
                orders.values().removeIf(o -> o.userId == u.id);
                return ok(null);
            }
            case "wx_config":
                return ok(m("appid", "YOUR_WECHAT_APP_ID", "appserver", "YOUR_WECHAT_APP_SECRET"));
            case "plat": {
                String[] t = plats.get(Integer.parseInt(need(p, "type")));
                if (t == null) throw new Fail(400, "类型不存在");
                return ok(m("label", t[0], "value", t[1]));
            }
            case "notice": {
                List<Object> l = new ArrayList<>();
                for (String[] n : NOTICES) l.add(m("label", n[1], "value", n[0]));
                return ok(l);
            }
            case "search_types":
            case "plat_list":
            case "plat_phones": {
                List<Object> l = new ArrayList<>();
                for (int t = 0; t < SEARCH_TYPES.length; t++) {
                    if (r.equals("search_types")) l.add(m("type", t, "name", SEARCH_TYPES[t][0], "image", 0, "hint", SEARCH_TYPES[t][1]));
                    else if (r.equals("plat_list") || t == 0 || t == 3 || t == 4) l.add(m("label", SEARCH_TYPES[t][0], "value", String.valueOf(t)));
                }
                return ok(l);
            }
            case "share": {
                User u = me(p);
                return ok(m("share_title", "手机定位助手", "share_desc", "经对方同意，查看家人位置", "url", base + "/share?inviter=" + u.id,
                        "share_icon", "", "is_wxpay", "0", "is_alipay", "0"));
            }
            case "share_code":
                return ok(Long.toString(me(p).id * 7919 + 100000, 36).toUpperCase());
            case "one_day_vip": {
                User u = me(p);
                if (!promotion || u.trialUsed) throw new Fail(400, "活动已结束或已领取");
                if (now() / 1000 - u.createtime >= 86400) throw new Fail(400, "仅限注册一天内的新用户领取");
                if (u.bigUntil > now()) throw new Fail(400, "您已是高级会员");
                u.bigUntil = now() + DAY;
                u.trialUsed = true;
                return ok(fmt(u.bigUntil));
            }
            case "vip_price": {
                List<Object> l = new ArrayList<>();
                for (String[] row : PRICES)
                    if (row[0].equals(p.get("type"))) l.add(m("title", row[1], "discountPrice", row[4], "currentPrice", row[3], "vipType", row[0], "vipTime", row[2]));
                return ok(l);
            }
            case "vip_type":
                return ok(Instant.ofEpochMilli(now()).atZone(ZONE).toLocalDate().plusDays(1).atStartOfDay(ZONE).toInstant().toEpochMilli() - now());
            case "order": {
                User u = me(p);
                String[] row = Arrays.stream(PRICES).filter(x -> x[0].equals(p.get("vip_type")) && x[2].equals(p.get("vip_time"))).findFirst().orElse(null);
                if (row == null || !row[4].equals(p.get("price"))) throw new Fail(400, "价格已变动，请刷新后重试");
                Order o = new Order();
                o.no = lastOrderNo = "LP" + now() + (++seq);
                o.userId = u.id;
                o.price = row[4];
                o.vipType = row[0];
                o.days = Integer.parseInt(row[2]);
                orders.put(o.no, o);
                return ok(m("orderNo", o.no, "price", o.price, "vipType", o.vipType, "vipTime", row[2]));
            }
            case "wxpay": {
                Order o = unpaid(p);
                String prepay = "wx" + hex(), nonce = hex(), ts = String.valueOf(now() / 1000);
                return ok(m("appid", "YOUR_WECHAT_APP_ID", "partnerid", "standin", "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
                        "sign", sign("YOUR_WECHAT_APP_ID", "standin", prepay, nonce, ts)));
            }
            case "alipay": {
                Order o = unpaid(p);
                return ok("out_trade_no=" + o.no + "&total_amount=" + o.price + "&subject=VIP&sign=" + sign(o.no, o.price));
            }
            case "advertising": {
                List<Object> l = new ArrayList<>();
                orders.values().stream().filter(o -> o.paid && users.containsKey(o.userId) && users.get(o.userId).phone != null)
                        .sorted((a, b) -> Long.compare(b.paidTime, a.paidTime)).limit(10)
                        .forEach(o -> l.add(m("label", users.get(o.userId).phone, "value", fmt(o.paidTime).substring(5, 16) + " ")));
                return ok(l);
            }
            case "version":
                return ok(m("label", versionLabel, "value", version));
            case "locate": {
                User u = me(p);
                int t = Integer.parseInt(need(p, "type"));
                boolean big = u.bigUntil > now();
                if (!big && u.smallUntil <= now()) throw new Fail(405, "请先开通会员");
                if ((t == 1 || t == 2) && !big) throw new Fail(405, "升级高级会员后可使用微信、QQ定位");
                Req q = new Req();
                if (t == 1) q.wechat = need(p, "wechat");
                else if (t == 2) q.qq = need(p, "qq");
                else if (t == 0 || t == 3 || t == 4) q.mobile = need(p, "phone");
                else throw new Fail(400, "类型错误");
                q.id = ++seq;
                q.requesterId = u.id;
                q.type = t;
                q.time = now();
                q.code = hex();
                q.key = hex();
                User target = q.mobile == null ? null : findPhone(q.mobile);
                // A target that agreed to an earlier request of this requester answers with its last known position.
                Req agreed = reqs.stream().filter(x -> x.requesterId == u.id && "agreed".equals(x.status) && q.mobile != null && q.mobile.equals(x.mobile))
                        .findFirst().orElse(null);
                reqs.add(0, q);
                if (agreed != null && target != null && !target.positions.isEmpty()) {
                    q.lat = Double.valueOf((String) target.positions.get(0).get("latitude"));
                    q.lng = Double.valueOf((String) target.positions.get(0).get("longitude"));
                } else if (agreed != null) {
                    q.lat = agreed.lat;
                    q.lng = agreed.lng;
                }
                if (q.lat != null) q.status = "agreed";
                else if (target != null) push(target.phone, m("event", "auth", "requester", u.nickname != null ? u.nickname : u.phone, "requestId", q.id));
                return ok(locateJson(q, u));
            }
            case "sos": {
                User u = me(p);
                String phone = phone(p.get("phone"));
                double lat = Double.parseDouble(need(p, "lat")), lng = Double.parseDouble(need(p, "lng"));
                sos.add(0, new Object[]{u.id, phone, now()});
                log("[sms] SOS to " + phone + ": " + u.nickname + "需要帮助，位置 " + lat + "," + lng);
                return ok(null);
            }
            case "location": {
                User u = me(p);
                Double lat = dbl(p.get("lat")), lng = dbl(p.get("lng"));
                if (lat != null && lng != null) {
                    u.positions.add(0, m("latitude", String.valueOf(lat), "longitude", String.valueOf(lng), "createTime", fmt(now())));
                    if (u.positions.size() > 50) u.positions.remove(50);
                }
                if ("1".equals(p.get("type"))) target(u, p.get("order_id")).status = "agreed";
                if (lat != null && lng != null)
                    for (Req q : reqs) if ("agreed".equals(q.status) && q.lat == null && u.phone != null && u.phone.equals(q.mobile)) located(q, lat, lng);
                return ok(null);
            }
            case "auth_locate":
                target(me(p), p.get("request_id")).status = "1".equals(p.get("status")) ? "agreed" : "declined";
                return ok(null);
            case "locate_page": {
                Req q = reqs.stream().filter(x -> x.code.equals(p.get("code"))).findFirst().orElse(null);
                if (q == null) throw new Fail(404, "链接已失效");
                return "<html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'></head><body>"
                        + "<p>有人请求获取您的位置，同意后将发送您当前的位置。</p><button onclick=\"navigator.geolocation.getCurrentPosition(function(p){"
                        + "var x=new XMLHttpRequest();x.open('POST','locate_submit');x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                        + "x.send('code=" + q.code + "&lat='+p.coords.latitude+'&lng='+p.coords.longitude);document.body.innerHTML='已发送';})\">同意</button></body></html>";
            }
            case "locate_submit": {
                Req q = reqs.stream().filter(x -> x.code.equals(p.get("code")) && !"declined".equals(x.status)).findFirst().orElse(null);
                if (q == null) throw new Fail(404, "链接已失效");
                q.status = "agreed";
                located(q, Double.parseDouble(need(p, "lat")), Double.parseDouble(need(p, "lng")));
                return ok(null);
            }
            case "view": {
                Req q = reqs.stream().filter(x -> String.valueOf(x.id).equals(p.get("id")) && x.key.equals(p.get("key"))).findFirst().orElse(null);
                if (q == null) throw new Fail(404, "记录不存在");
                String who = esc(q.mobile != null ? q.mobile : q.wechat != null ? q.wechat : q.qq);
                return "<html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'></head><body><h3>定位结果</h3>"
                        + "<p>对象：" + who + "</p><p>时间：" + fmt(q.time) + "</p>" + (q.lat == null ? "<p>等待对方授权</p>"
                        : "<p>位置：" + q.lat + "," + q.lng + "</p><a href=\"javascript:window.android.navigation('" + q.lat + "','" + q.lng + "')\">导航</a>")
                        + "</body></html>";
            }
            case "my_location":
                return ok(new ArrayList<>(me(p).positions));
            case "request_history": {
                User u = me(p);
                int t = Integer.parseInt(need(p, "type"));
                List<Object> l = new ArrayList<>();
                for (Req q : reqs) if (q.requesterId == u.id && q.type == t) l.add(locateJson(q, u));
                return ok(m("data", page(l, p)));
            }
            case "sos_history": {
                User u = me(p);
                List<Object> l = new ArrayList<>();
                for (Object[] s : sos) if ((long) s[0] == u.id) l.add(m("mobile", s[1], "createTime", fmt((long) s[2])));
                return ok(m("data", page(l, p)));
            }
            case "kefu_question": {
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < FAQ.length; i++) l.add(m("id", i + 1, "question", FAQ[i][0]));
                return ok(m("list", l));
            }
            case "kefu_ask": {
                User u = me(p);
                int id = Integer.parseInt(need(p, "id"));
                if (id < 1 || id > FAQ.length) throw new Fail(400, "问题不存在");
                chat(u, 1, FAQ[id - 1][0]);
                chat(u, 2, FAQ[id - 1][1]);
                return ok(null);
            }
            case "kefu_chat":
                return ok(m("list", new ArrayList<>(me(p).chat)));
            case "kefu_send":
                chat(me(p), 1, need(p, "content"));
                return ok(null);
            default:
                return null;
        }
    }

    // ---- helpers ----

    static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    static String fmt(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE).format(Instant.ofEpochMilli(ms));
    }

    static void log(String s) {
        System.out.println("[standin] " + s);
    }

    static String hex() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    static String sign(String... parts) {
        // The uppercase hex of String.hashCode over the parts joined by "&" is not a signature
        // that WeChat Pay or Alipay would accept.
        return Integer.toHexString(String.join("&", parts).hashCode()).toUpperCase();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Double dbl(String s) {
        return s == null || s.isEmpty() ? null : Double.valueOf(s);
    }

    static String need(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数 " + k);
        return v;
    }

    static String phone(String s) {
        if (s == null || !s.matches("1\\d{10}")) throw new Fail(400, "手机号格式错误");
        return s;
    }

    static void useCode(String phone, String code) {
        long[] c = codes.get(phone);
        if (c == null || c[1] < now() || !String.format("%06d", c[0]).equals(code)) throw new Fail(400, "验证码错误");
        codes.remove(phone);
    }

    static User me(Map<String, String> p) {
        Long id = tokens.get(String.valueOf(p.get("token")));
        User u = id == null ? null : users.get(id);
        if (u == null) throw new Fail(502, "登录已失效，请重新登录");
        return u;
    }

    static User newUser(String nickname) {
        User u = new User();
        u.id = ++seq;
        u.createtime = now() / 1000;
        u.nickname = nickname;
        users.put(u.id, u);
        return u;
    }

    static User findPhone(String phone) {
        return users.values().stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
    }

    static User byPhone(String phone) {
        User u = findPhone(phone);
        if (u == null) {
            u = newUser("用户" + phone.substring(7));
            u.phone = phone;
        }
        return u;
    }

    static String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    static Map<String, Object> info(User u) {
        boolean big = u.bigUntil > now(), small = u.smallUntil > now();
        return m("nickname", u.nickname, "avatar", u.avatar, "phone", u.phone == null ? "" : u.phone,
                "time", big ? fmt(u.bigUntil) : small ? fmt(u.smallUntil) : "", "smallVip", big || small ? "0" : "1",
                "bigVip", big ? "0" : "1", "bindWx", u.openid != null ? "0" : "1", "vipActivity", promotion && !u.trialUsed ? 1 : 0,
                "createtime", u.createtime);
    }

    static Order unpaid(Map<String, String> p) {
        Order o = orders.get(String.valueOf(p.get("order_no")));
        if (o == null || o.paid) throw new Fail(400, "订单不存在或已支付");
        return o;
    }

    /** A pending locate request addressed to this user's phone. */
    static Req target(User u, String id) {
        return reqs.stream().filter(q -> String.valueOf(q.id).equals(id) && "pending".equals(q.status) && q.mobile != null && q.mobile.equals(u.phone))
                .findFirst().orElseThrow(() -> new Fail(400, "请求不存在"));
    }

    static void located(Req q, double lat, double lng) {
        q.lat = lat;
        q.lng = lng;
        User requester = users.get(q.requesterId);
        String who = q.mobile != null ? "手机号" + q.mobile : q.wechat != null ? "微信" + q.wechat : "QQ" + q.qq;
        if (requester != null && requester.phone != null) push(requester.phone, m("event", "locate", "accountDesc", who, "viewUrl", viewUrl(q)));
    }

    static String viewUrl(Req q) {
        return base + "/api/we_chat/view?id=" + q.id + "&key=" + q.key;
    }

    static Map<String, Object> locateJson(Req q, User u) {
        String locateUrl = base + "/api/we_chat/locate_page?code=" + q.code;
        return m("id", q.id, "mobile", q.mobile, "wechat", q.wechat, "qq", q.qq, "lat", q.lat, "lng", q.lng, "createTime", fmt(q.time),
                "viewUrl", viewUrl(q), "locateUrl", locateUrl, "sms", (u.nickname != null ? u.nickname : "您的好友") + "请求获取您的位置，同意请打开 " + locateUrl);
    }

    static void push(String phone, Map<String, Object> event) {
        String json = GSON.toJson(event);
        outbox.computeIfAbsent(phone, k -> new ArrayList<>()).add(json);
        log("[push] " + phone + " " + json);
    }

    static void chat(User u, int type, String content) {
        u.chat.add(m("id", ++seq, "type", type, "content", content, "createTime", fmt(now())));
    }

    static List<Object> page(List<Object> l, Map<String, String> p) {
        int from = Math.min(l.size(), (Math.max(Integer.parseInt(need(p, "page")), 1) - 1) * 10);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + 10)));
    }
}

/*
 * Stand-in for the tour operator's REST server (stubs/server): a small working replacement, written from the
 * app's own request/response code (lib/network/**, lib/common/sync/**, lib/entity/**). Plain JDK, no build step:
 *
 *     java stubs/server/GuideServer.java PORT DATA_DIR        (DATA_DIR e.g. stubs/server/data)
 *
 * It listens on 127.0.0.1 only, keeps users, tokens, SMS codes, trips and their content in memory (loaded from the
 * JSON files of DATA_DIR at start) and answers with the app's envelope {"success": true, "result": ...} or
 * {"success": false, "result": {"message": "..."}}. An SMS cannot be sent from here: the code is printed instead.
 *
 * Data files: every *.json under DATA_DIR is an object whose array members are pools of entities by type
 * ("destination", "poi", "card", "tripPoi", ...; each entity has an "id"); {"$ref": "type/id"} inside an entity
 * stands for that entity and is expanded in answers; keys starting with "$" are not sent. A file with a "trip"
 * object is one trip: its "tripDay" pool is the trip's schedule, "shareCode" its share code, "removed" lists
 * objects taken out of it ({"type","id","at"}). "accounts" holds the users, "regCodes" the registration codes.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GuideServer {

    /** The ten object types the sync requests name, in the order of SyncCollectionElement. */
    static final String[] SYNC_TYPES = {"card", "destination", "poi", "tripDay", "tripPoi", "tripTransit",
            "activity", "tripActivity", "tripAccomadation", "tripLongTransit"};
    static final long SMS_CODE_LIFE_MS = 10 * 60 * 1000L;
    static final int MAX_BODY = 16 * 1024 * 1024;
    static final int MAX_IMAGES = 200;

    int port;
    final SecureRandom random = new SecureRandom();
    /** type -> id -> entity as loaded (with $ref objects). */
    final Map<String, Map<String, Map<String, Object>>> pools = new HashMap<>();
    final Map<String, TripRec> trips = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();           // token -> user id
    final Map<String, String[]> smsCodes = new HashMap<>();      // phone -> {code, issued millis}
    final Set<String> regCodes = new HashSet<>();
    final Map<String, String> wechatTokens = new HashMap<>();     // wechatToken -> wechatId
    final Map<String, byte[]> images = new LinkedHashMap<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    Map<String, Object> appVersion = new LinkedHashMap<>();
    long clock;                                                   // last timeStamp handed out
    int nextId = 1;

    static final class TripRec {
        String id;
        String shareCode;
        Map<String, Object> obj;
        final List<String> dayIds = new ArrayList<>();
        /** type -> ids of the objects that belong to the trip. */
        final Map<String, Set<String>> members = new HashMap<>();
        /** type -> id -> removal time. */
        final Map<String, Map<String, Long>> removed = new HashMap<>();

        boolean has(String type, String id) {
            Set<String> s = members.get(type);
            return s != null && s.contains(id);
        }
    }

    static final class User {
        String id, phone = "", email = "", password = "", name = "", avatar = "", birthday = "", signature = "",
                homeCover = "", status = "", wechatId = "";
        boolean sex;
        final Set<String> trips = new LinkedHashSet<>();
        final List<String> backpacks = new ArrayList<>();
    }

    /** An answer that is not the success envelope. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A reply sent as it is (no envelope). */
    static final class Raw {
        final String contentType;
        final byte[] body;

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    static final class Req {
        String method, path, auth;
        Matcher m;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> form = new LinkedHashMap<>();
        Map<String, Object> json = new LinkedHashMap<>();
        User user;

        String g(int i) {
            return m.group(i);
        }

        /** A parameter from the query, the form or the JSON body. */
        String param(String name) {
            String v = query.get(name);
            if (v == null) v = form.get(name);
            if (v == null && json.get(name) != null) v = String.valueOf(json.get(name));
            return v;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    final List<Route> routes = new ArrayList<>();

    GuideServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: java GuideServer.java PORT DATA_DIR");
            System.exit(2);
        }
        System.setProperty("java.awt.headless", "true");
        GuideServer s = new GuideServer(Integer.parseInt(args[0]));
        s.load(Paths.get(args[1]));
        s.start();
    }

    // ------------------------------------------------------------------------------------------------ loading

    void load(Path dir) throws IOException {
        List<Path> files;
        try (Stream<Path> st = Files.walk(dir)) {
            files = st.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList());
        }
        List<Map<String, Object>> tripFiles = new ArrayList<>();
        for (Path f : files) {
            Object o = Json.parse(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            if (!(o instanceof Map)) throw new IOException(f + ": not a JSON object");
            Map<String, Object> doc = map(o);
            for (Map.Entry<String, Object> e : doc.entrySet()) {
                String k = e.getKey();
                if (k.equals("accounts")) {
                    for (Object a : list(e.getValue())) addUser(map(a));
                } else if (k.equals("regCodes")) {
                    for (Object c : list(e.getValue())) regCodes.add(String.valueOf(c));
                } else if (k.equals("appVersion")) {
                    appVersion = map(e.getValue());
                } else if (e.getValue() instanceof List && !k.equals("removed")) {
                    for (Object item : list(e.getValue())) {
                        Map<String, Object> ent = map(item);
                        pool(k).put(str(ent.get("id")), ent);
                    }
                }
            }
            if (doc.get("trip") instanceof Map) tripFiles.add(doc);
        }
        for (Map<String, Object> doc : tripFiles) addTrip(doc);
        for (Map<String, Map<String, Object>> p : pools.values())
            for (Map<String, Object> ent : p.values()) clock = Math.max(clock, num(ent.get("timeStamp")));
        System.out.println("loaded " + trips.size() + " trips, " + users.size() + " users from " + dir);
    }

    void addUser(Map<String, Object> a) {
        User u = new User();
        u.id = str(a.get("id"));
        u.phone = str(a.get("phone"));
        u.email = str(a.get("email"));
        u.password = str(a.get("password"));
        u.name = str(a.get("name"));
        u.avatar = str(a.get("avatar"));
        u.birthday = str(a.get("birthday"));
        u.signature = str(a.get("signature"));
        u.homeCover = str(a.get("homeCover"));
        u.status = str(a.get("status"));
        u.wechatId = str(a.get("wechatId"));
        u.sex = Boolean.TRUE.equals(a.get("sex"));
        if (a.get("trips") != null) for (Object t : list(a.get("trips"))) u.trips.add(str(t));
        if (a.get("backpacks") != null) for (Object b : list(a.get("backpacks"))) u.backpacks.add(str(b));
        users.put(u.id, u);
    }

    void addTrip(Map<String, Object> doc) {
        TripRec t = new TripRec();
        t.obj = map(doc.get("trip"));
        t.id = str(t.obj.get("id"));
        t.shareCode = str(doc.get("shareCode"));
        pool("trip").put(t.id, t.obj);
        List<Map<String, Object>> days = new ArrayList<>();
        if (doc.get("tripDay") != null) for (Object d : list(doc.get("tripDay"))) days.add(map(d));
        days.sort((a, b) -> Long.compare(num(a.get("index")), num(b.get("index"))));
        for (Map<String, Object> d : days) t.dayIds.add(str(d.get("id")));
        // Which objects belong to the trip: everything reachable from the trip and its days.
        Set<String> seen = new HashSet<>();
        collect(t, t.obj, seen);
        for (String dayId : t.dayIds) {
            member(t, "tripDay", dayId);
            collect(t, lookup("tripDay/" + dayId), seen);
        }
        if (doc.get("removed") != null) {
            for (Object o : list(doc.get("removed"))) {
                Map<String, Object> r = map(o);
                String type = str(r.get("type")), id = str(r.get("id"));
                t.removed.computeIfAbsent(type, k -> new HashMap<>()).put(id, num(r.get("at")));
                Set<String> s = t.members.get(type);
                if (s != null) s.remove(id);
            }
        }
        trips.put(t.id, t);
    }

    void collect(TripRec t, Object v, Set<String> seen) {
        if (v instanceof Map) {
            Map<String, Object> m = map(v);
            Object ref = m.get("$ref");
            if (ref != null) {
                String r = str(ref);
                int slash = r.indexOf('/');
                member(t, r.substring(0, slash), r.substring(slash + 1));
                if (seen.add(r)) collect(t, lookup(r), seen);
                return;
            }
            for (Object x : m.values()) collect(t, x, seen);
        } else if (v instanceof List) {
            for (Object x : list(v)) collect(t, x, seen);
        }
    }

    void member(TripRec t, String type, String id) {
        t.members.computeIfAbsent(type, k -> new LinkedHashSet<>()).add(id);
    }

    Map<String, Map<String, Object>> pool(String type) {
        return pools.computeIfAbsent(type, k -> new LinkedHashMap<>());
    }

    Map<String, Object> lookup(String ref) {
        int slash = ref.indexOf('/');
        if (slash < 0) return null;
        Map<String, Map<String, Object>> p = pools.get(ref.substring(0, slash));
        return p == null ? null : p.get(ref.substring(slash + 1));
    }

    Map<String, Object> get(String type, String id) {
        return lookup(type + "/" + id);
    }

    /** The entity with every {"$ref"} replaced by its target, "$" keys left out. */
    Object expand(Object v, Set<String> stack) {
        if (v instanceof Map) {
            Map<String, Object> m = map(v);
            Object ref = m.get("$ref");
            if (ref != null) {
                String r = str(ref);
                Map<String, Object> target = lookup(r);
                if (target == null) return null;
                if (stack.contains(r) || stack.size() > 12) {
                    Map<String, Object> idOnly = new LinkedHashMap<>();
                    idOnly.put("id", target.get("id"));
                    return idOnly;
                }
                stack.add(r);
                Object out = expand(target, stack);
                stack.remove(r);
                return out;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : m.entrySet()) {
                if (!e.getKey().startsWith("$")) out.put(e.getKey(), expand(e.getValue(), stack));
            }
            return out;
        } else if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object x : list(v)) {
                Object y = expand(x, stack);
                if (y != null) out.add(y);
            }
            return out;
        }
        if (v instanceof String && ((String) v).contains("{base}")) return ((String) v).replace("{base}", base());
        return v;
    }

    /** This server's own address, which stands for the image host in the data ("{base}pic/..."). */
    String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    Object full(String type, String id) {
        Map<String, Object> e = get(type, id);
        return e == null ? null : expand(e, new HashSet<>(Collections.singleton(type + "/" + id)));
    }

    /** Trip as the app reads it: the stored object plus "schedule" (summary days). */
    Map<String, Object> tripJson(TripRec t) {
        Map<String, Object> out = map(full("trip", t.id));
        List<Object> schedule = new ArrayList<>();
        for (String dayId : t.dayIds) {
            Map<String, Object> d = get("tripDay", dayId);
            Map<String, Object> s = new LinkedHashMap<>();
            for (String k : new String[]{"id", "index", "brief", "cities", "timeStamp"}) {
                if (d.containsKey(k)) s.put(k, expand(d.get(k), new HashSet<>()));
            }
            schedule.add(s);
        }
        out.put("schedule", schedule);
        return out;
    }

    // ------------------------------------------------------------------------------------------------ access

    User userOf(String auth) {
        if (auth == null) return null;
        String a = auth.trim();
        if (a.regionMatches(true, 0, "Token ", 0, 6)) {
            String uid = tokens.get(a.substring(6).trim());
            return uid == null ? null : users.get(uid);
        }
        return null;
    }

    User needUser(Req r) {
        if (r.user == null) throw new ApiError(200, "请先登录");
        return r.user;
    }

    TripRec tripByShareCode(String code) {
        if (code == null || code.isEmpty()) return null;
        for (TripRec t : trips.values()) if (code.equalsIgnoreCase(t.shareCode)) return t;
        return null;
    }

    /** The trip, if the share code given opens it or the signed-in user may see it. */
    TripRec trip(Req r, String tripId, String shareCode) {
        TripRec t = tripId == null ? tripByShareCode(shareCode) : trips.get(tripId);
        if (t == null) throw new ApiError(200, "行程不存在");
        if (shareCode != null && !shareCode.isEmpty() && shareCode.equalsIgnoreCase(t.shareCode)) return t;
        if (r.user == null) throw new ApiError(200, "请先登录");
        if (!r.user.trips.contains(t.id)) throw new ApiError(200, "没有查看此行程的权限");
        return t;
    }

    /** The trip named by a batch body or query: "shareCode" first, else "trip" (or the path's trip id). */
    TripRec tripOfRequest(Req r, String pathTripId) {
        String code = r.param("shareCode");
        if (pathTripId != null) return trip(r, pathTripId, code);
        if (code != null && !code.isEmpty()) return trip(r, null, code);
        String tripId = r.param("trip");
        if (tripId == null) throw new ApiError(200, "缺少 trip 或 shareCode");
        return trip(r, tripId, null);
    }

    /** One object of a trip, or a "not found" failure. */
    Object item(Req r, String type, String key) {
        TripRec t = tripOfRequest(r, r.g(1));
        String id = r.g(2);
        if (!t.has(type, id)) throw new ApiError(200, "内容不存在");
        return one(key, full(type, id));
    }

    /** The requested ids of a batch that belong to the trip, fully expanded. */
    List<Object> batch(TripRec t, String type, Object ids) {
        List<Object> out = new ArrayList<>();
        if (ids == null) return out;
        for (Object id : list(ids)) {
            String s = str(id);
            if (t == null ? get(type, s) != null : t.has(type, s)) out.add(full(type, s));
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------------ routes

    void routes() {
        // 1. sign-in by phone, share codes, version
        on("POST", "auth/send-sms-code/", r -> {
            String phone = trim(r.param("phone"));
            if (!phone.matches("\\+?[0-9]{5,20}")) throw new ApiError(200, "手机号码格式不正确");
            String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
            smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
            System.out.println("SMS code for " + phone + ": " + code);
            System.out.flush();
            return new LinkedHashMap<>();
        });
        on("POST", "auth/phone/", r -> {
            String phone = trim(r.param("phone")), code = trim(r.param("smsCode"));
            String[] issued = smsCodes.get(phone);
            if (issued == null || !issued[0].equals(code)
                    || System.currentTimeMillis() - Long.parseLong(issued[1]) > SMS_CODE_LIFE_MS)
                throw new ApiError(200, "验证码错误或已过期");
            smsCodes.remove(phone);
            User u = null;
            for (User x : users.values()) if (phone.equals(x.phone)) u = x;
            if (u == null) {
                u = newUser();
                u.phone = phone;
                u.name = phone;
            }
            return accountModel(u);
        });
        on("GET", "trip/share/([^/]+)/", r -> {
            TripRec t = tripByShareCode(r.g(1));
            if (t == null) throw new ApiError(200, "分享码无效");
            return one("trip", tripJson(t));
        });
        on("GET", "app-version/", r -> appVersion);

        // 2. trips of the user, sync, upload, feedback
        on("GET", "tos/trip/authorized/", r -> {
            User u = needUser(r);
            List<Object> list = new ArrayList<>();
            for (String id : u.trips) if (trips.containsKey(id)) list.add(tripJson(trips.get(id)));
            return one("trips", list);
        });
        on("GET", "tos/trip/([^/]+)/", r -> one("trip", tripJson(trip(r, r.g(1), r.param("shareCode")))));
        on("POST", "tos/sync/collection/", r -> sync(r, false));
        on("POST", "tos/sync/details/", r -> sync(r, true));
        on("POST", "tos/card/batch/", r -> {
            List<Object> l = batch(tripOfRequest(r, null), "card", r.json.get("cards"));
            if (l.isEmpty()) throw new ApiError(404, "卡片不存在");
            return one("cards", l);
        });
        on("POST", "tos/poi/batch/", r -> {
            List<Object> l = batch(tripOfRequest(r, null), "poi", r.json.get("pois"));
            if (l.isEmpty()) throw new ApiError(404, "POI 不存在");
            return one("pois", l);
        });
        on("POST", "tos/destination/batch/", r -> {
            boolean named = r.param("shareCode") != null || r.param("trip") != null;
            return one("destinations", batch(named ? tripOfRequest(r, null) : null, "destination",
                    r.json.get("destinations")));
        });
        on("POST", "tos/activity/batch/",
                r -> one("activitis", batch(tripOfRequest(r, null), "activity", r.json.get("activities"))));
        on("POST", "trip/([^/]+)/day/batch/",
                r -> one("tripDays", batch(tripOfRequest(r, r.g(1)), "tripDay", r.json.get("days"))));
        on("POST", "trip/([^/]+)/poi/batch/",
                r -> one("tripPois", batch(tripOfRequest(r, r.g(1)), "tripPoi", r.json.get("tripPois"))));
        on("POST", "trip/([^/]+)/transit/batch/",
                r -> one("tripTransits", batch(tripOfRequest(r, r.g(1)), "tripTransit", r.json.get("tripTransits"))));
        on("POST", "tos/trip/([^/]+)/activity/batch/", r -> one("tripActivities",
                batch(tripOfRequest(r, r.g(1)), "tripActivity", r.json.get("tripActivities"))));
        on("POST", "tos/trip/([^/]+)/accomadation/batch/", r -> one("tripAccomadations",
                batch(tripOfRequest(r, r.g(1)), "tripAccomadation", r.json.get("tripAccomadations"))));
        on("POST", "tos/trip/([^/]+)/long-transit/batch/", r -> one("tripLongTransits",
                batch(tripOfRequest(r, r.g(1)), "tripLongTransit", r.json.get("tripLongTransits"))));
        on("POST", "images/uploadImageData/(?:([0-9]+)/)?", r -> {
            String data = r.param("imgData");
            if (data == null || data.isEmpty()) throw new ApiError(200, "没有图片数据");
            if (images.size() >= MAX_IMAGES) throw new ApiError(200, "图片太多");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(data.replace(' ', '+'));
            } catch (IllegalArgumentException e) {
                throw new ApiError(200, "图片数据不是 Base64");
            }
            String ext = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? "png" : "jpg";
            String name = "img-" + (images.size() + 1) + "-" + hex(4) + "." + ext;
            images.put(name, bytes);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imageFile", name);
            m.put("imageUrl", base() + "images/" + name);
            return m;
        });
        on("GET", "images/([^/]+)", r -> {
            byte[] b = images.get(r.g(1));
            if (b == null) throw new ApiError(404, "图片不存在");
            return new Raw(r.g(1).endsWith(".png") ? "image/png" : "image/jpeg", b);
        });
        on("POST", "feedback/", r -> {
            String text = trim(r.param("feedback"));
            if (text.isEmpty()) throw new ApiError(200, "请填写反馈内容");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", String.valueOf(feedbacks.size() + 1));
            f.put("feedback", text);
            f.put("contact", trim(r.param("contact")));
            Object shots = r.param("screenshots") == null ? new ArrayList<>() : Json.parse(r.param("screenshots"));
            for (Object s : list(shots))
                if (!images.containsKey(str(s))) throw new ApiError(200, "截图不存在: " + s);
            f.put("screenshots", shots);
            f.put("client", trim(r.param("client")));
            f.put("version", trim(r.param("version")));
            f.put("user", r.user == null ? "" : r.user.id);
            feedbacks.add(f);
            System.out.println("Feedback: " + Json.write(f));
            System.out.flush();
            return f;
        });

        // 3. single objects of a trip (token or ?shareCode=)
        on("GET", "tos/trip/([^/]+)/day/([^/]+)/", r -> item(r, "tripDay", "tripDay"));
        on("GET", "tos/trip/([^/]+)/poi/([^/]+)/", r -> item(r, "tripPoi", "tripPoi"));
        on("GET", "tos/trip/([^/]+)/activity/([^/]+)/", r -> item(r, "tripActivity", "tripActivity"));
        on("GET", "tos/trip/([^/]+)/accomadation/([^/]+)/", r -> item(r, "tripAccomadation", "tripAccomadation"));
        on("GET", "tos/trip/([^/]+)/long-transit/([^/]+)/", r -> item(r, "tripLongTransit", "tripLongTransit"));
        on("GET", "tos/trip/([^/]+)/transit/([^/]+)/", r -> item(r, "tripTransit", "tripTransit"));
        on("GET", "tos/trip/([^/]+)/transit/", r -> {
            TripRec t = tripOfRequest(r, r.g(1));
            String poi = r.param("poi"), activity = r.param("activity");
            List<Object> out = new ArrayList<>();
            for (String id : t.members.getOrDefault("tripTransit", Collections.emptySet())) {
                Map<String, Object> tt = get("tripTransit", id);
                if (touches(tt, poi, activity)) out.add(full("tripTransit", id));
            }
            return one("tripTransits", out);
        });
        on("GET", "tos/trip/([^/]+)/release/", r -> {
            TripRec t = trip(r, r.g(1), r.param("shareCode"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("lastPublished", t.obj.get("lastPublished"));
            m.put("timeStamp", t.obj.get("timeStamp"));
            return m;
        });
        on("GET", "trip/([^/]+)/day-by-index/([0-9]+)/", r -> {
            TripRec t = trip(r, r.g(1), r.param("shareCode"));
            int i = Integer.parseInt(r.g(2));
            if (i >= t.dayIds.size()) throw new ApiError(200, "没有这一天");
            return one("tripDay", full("tripDay", t.dayIds.get(i)));
        });
        on("GET", "tos/card/([^/]+)/", r -> {
            TripRec t = tripOfRequest(r, null);
            if (!t.has("card", r.g(1))) throw new ApiError(404, "卡片不存在");
            return one("card", full("card", r.g(1)));
        });
        on("GET", "tos/poi/([^/]+)/", r -> {
            TripRec t = tripOfRequest(r, null);
            if (!t.has("poi", r.g(1))) throw new ApiError(404, "POI 不存在");
            return one("poi", full("poi", r.g(1)));
        });
        on("GET", "tos/activity/([^/]+)/", r -> {
            TripRec t = tripOfRequest(r, null);
            if (!t.has("activity", r.g(1))) throw new ApiError(200, "活动不存在");
            return one("activity", full("activity", r.g(1)));
        });
        on("GET", "maps/api/directions/json", this::directions);
        on("GET", "pic/([A-Za-z0-9_.-]+?)-([0-9]+)x([0-9]+)\\.(jpg|png)", this::picture);

        // 4. accounts with e-mail and password, WeChat, profile
        on("POST", "auth/login/", r -> {
            String email = trim(r.param("email")).toLowerCase(Locale.ROOT), pw = trim(r.param("password"));
            User u = byEmail(email);
            if (u == null || u.password.isEmpty() || !u.password.equals(pw)) throw new ApiError(200, "邮箱或密码错误");
            return accountModel(u);
        });
        on("POST", "auth/register/", r -> {
            String email = trim(r.param("email")).toLowerCase(Locale.ROOT), pw = trim(r.param("password"));
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(200, "邮箱格式不正确");
            if (pw.length() < 6) throw new ApiError(200, "密码至少 6 位");
            if (!regCodes.contains(trim(r.param("regCode")))) throw new ApiError(200, "注册码无效");
            if (byEmail(email) != null) throw new ApiError(200, "邮箱已被注册");
            String wechatId = wechatOf(r);
            User u = newUser();
            u.email = email;
            u.password = pw;
            u.name = email.substring(0, email.indexOf('@'));
            if (wechatId != null) u.wechatId = wechatId;
            return accountModel(u);
        });
        on("POST", "auth/wechat/", r -> {
            String code = trim(r.param("code"));
            if (code.isEmpty()) throw new ApiError(200, "微信授权失败");
            // The WeChat OAuth server is not here: the authorisation code stands for the WeChat identity.
            String wechatId = "wx-" + Integer.toHexString(code.hashCode() & 0x7fffffff);
            String wechatToken = hex(16);
            wechatTokens.put(wechatToken, wechatId);
            Map<String, Object> m = new LinkedHashMap<>();
            User u = null;
            for (User x : users.values()) if (wechatId.equals(x.wechatId)) u = x;
            if (u != null) {
                m.putAll(accountModel(u));
            }
            Map<String, Object> wa = new LinkedHashMap<>();
            wa.put("wechatId", wechatId);
            m.put("wechatAccount", wa);
            m.put("wechatOpenId", wechatId);
            m.put("wechatToken", wechatToken);
            return m;
        });
        on("GET", "auth/email-lookup/", r -> {
            User u = byEmail(trim(r.param("email")).toLowerCase(Locale.ROOT));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("existed", u != null);
            m.put("occupied", u != null && !u.wechatId.isEmpty() && !u.wechatId.equals(trim(r.param("wechatId"))));
            return m;
        });
        on("POST", "auth/bind/", r -> {
            String wechatId = wechatOf(r);
            if (wechatId == null) throw new ApiError(200, "微信授权已失效");
            User u = byEmail(trim(r.param("email")).toLowerCase(Locale.ROOT));
            if (u == null || !u.password.equals(trim(r.param("password")))) throw new ApiError(200, "邮箱或密码错误");
            if (!u.wechatId.isEmpty() && !u.wechatId.equals(wechatId)) throw new ApiError(200, "该邮箱已绑定其他微信");
            u.wechatId = wechatId;
            return accountModel(u);
        });
        on("GET", "user/([^/]+)/?", r -> {
            User u = users.get(r.g(1));
            if (u == null) throw new ApiError(200, "用户不存在");
            Map<String, Object> a = account(u);
            if (r.user != u) {
                a.put("email", "");
                a.put("phone", "");
            }
            return one("user", a);
        });
        on("PUT", "user/([^/]+)/edit-profile/", r -> {
            User u = needUser(r);
            if (!u.id.equals(r.g(1))) throw new ApiError(200, "只能修改自己的资料");
            if (r.param("name") != null) u.name = r.param("name");
            if (r.param("avatar") != null) u.avatar = r.param("avatar");
            if (r.param("sex") != null) u.sex = "1".equals(r.param("sex")) || "true".equals(r.param("sex"));
            return one("account", account(u));
        });

        LibRoutes.add(this);
    }

    void on(String method, String regex, Handler h) {
        routes.add(new Route(method, regex, h));
    }

    /**
     * Whether an end of the transit is the POI or activity, or a trip item at it (the app asks by POI/activity id): a trip
     * POI, activity or hotel, or a long transit arriving where the transit starts or departing where it ends.
     */
    boolean touches(Map<String, Object> transit, String poi, String activity) {
        if (transit == null) return false;
        for (String side : new String[]{"start", "end"}) {
            Object id = transit.get(side + "Id");
            if (id == null) continue;
            if (str(id).equals(poi) || str(id).equals(activity)) return true;
            if (refersTo(get("tripPoi", str(id)), "poi", poi) || refersTo(get("tripActivity", str(id)), "activity", activity)
                    || refersTo(get("tripAccomadation", str(id)), "hotel", poi)) return true;
            Map<String, Object> item = get("tripLongTransit", str(id));
            Object lt = item == null ? null : item.get("longTransit");
            Object place = lt instanceof Map ? map(lt).get(side.equals("start") ? "arrive" : "depart") : null;
            if (place instanceof Map && refersTo(map(place), "poi", poi)) return true;
        }
        return false;
    }

    /** Whether the item refers under the key to that id. */
    static boolean refersTo(Map<String, Object> item, String key, String id) {
        return item != null && item.get(key) != null && LibRoutes.refId(item.get(key)).equals(id);
    }

    User byEmail(String email) {
        if (email.isEmpty()) return null;
        for (User u : users.values()) if (email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    /** The WeChat id proven by the request's wechatId + wechatToken pair, or null. */
    String wechatOf(Req r) {
        String id = r.param("wechatId"), token = r.param("wechatToken");
        if (id == null || token == null) return null;
        return id.equals(wechatTokens.get(token)) ? id : null;
    }

    User newUser() {
        User u = new User();
        do {
            u.id = "u" + (1000 + nextId++);
        } while (users.containsKey(u.id));
        users.put(u.id, u);
        return u;
    }

    Map<String, Object> account(User u) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", u.id);
        a.put("name", u.name);
        a.put("email", u.email);
        a.put("phone", u.phone);
        a.put("avatar", u.avatar);
        a.put("sex", u.sex);
        a.put("birthday", u.birthday);
        a.put("signature", u.signature);
        a.put("homeCover", u.homeCover);
        a.put("status", u.status);
        return map(expand(a, new HashSet<>()));
    }

    Map<String, Object> accountModel(User u) {
        String token = hex(20);
        tokens.put(token, u.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account", account(u));
        m.put("token", token);
        return m;
    }

    /** tos/sync/collection/ (which objects belong to each trip) and tos/sync/details/ (which changed). */
    Object sync(Req r, boolean details) {
        Map<String, Object> asked = r.json.get("trips") instanceof Map ? map(r.json.get("trips")) : new LinkedHashMap<>();
        long now = tick();
        Map<String, Object> answer = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : asked.entrySet()) {
            String key = e.getKey();
            TripRec t = tripByShareCode(key);
            if (t == null) {
                t = trips.get(key);
                if (t == null || r.user == null || !r.user.trips.contains(t.id)) continue;
            }
            Map<String, Object> since = e.getValue() instanceof Map ? map(e.getValue()) : new HashMap<>();
            Map<String, Object> el = new LinkedHashMap<>();
            for (String type : SYNC_TYPES) {
                long ts = num(since.get(type));
                List<Object> l = new ArrayList<>();
                for (String id : t.members.getOrDefault(type, Collections.emptySet())) {
                    Map<String, Object> ent = get(type, id);
                    // first collection (ts 0): everything; else what was added or changed after ts
                    boolean listed = ent != null && (!details && ts == 0 || num(ent.get("timeStamp")) > ts);
                    if (!listed) continue;
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("id", id);
                    if (!details) o.put("removed", false);
                    l.add(o);
                }
                if (!details) {
                    for (Map.Entry<String, Long> gone : t.removed.getOrDefault(type, Collections.emptyMap()).entrySet()) {
                        if (ts > 0 && gone.getValue() > ts) {
                            Map<String, Object> o = new LinkedHashMap<>();
                            o.put("id", gone.getKey());
                            o.put("removed", true);
                            l.add(o);
                        }
                    }
                }
                el.put(type, l);
            }
            if (details) {
                List<Object> l = new ArrayList<>();
                if (num(t.obj.get("timeStamp")) > num(since.get("trip"))) {
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("id", t.id);
                    l.add(o);
                }
                el.put("trip", l);
            }
            answer.put(key, el);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("timeStamp", now);
        m.put("trips", answer);
        return m;
    }

    /** A new timeStamp, later than every one handed out before. */
    long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    /** Google Directions answer for a route from origin to destination (a straight line through 12 points). */
    Object directions(Req r) {
        // Only "lat,lng" pairs are read here. The Google Directions API also geocodes place names
        // and addresses and answers NOT_FOUND when it cannot, while this stub gives
        // INVALID_REQUEST for any text that is not a coordinate pair. The "key" parameter that
        // Google requires is not checked.
        double[] from = latLng(r.param("origin")), to = latLng(r.param("destination"));
        Map<String, Object> m = new LinkedHashMap<>();
        if (from == null || to == null) {
            m.put("status", "INVALID_REQUEST");
            m.put("routes", new ArrayList<>());
            return new Raw("application/json; charset=utf-8", Json.write(m).getBytes(StandardCharsets.UTF_8));
        }
        String mode = r.param("mode") == null ? "driving" : r.param("mode").toLowerCase(Locale.ROOT);
        // Google times a route along real roads, paths or transit schedules. This stub divides the
        // straight great-circle distance by a fixed speed for each mode: 10000 m driving at 40
        // km/h (about 11.1 m/s) gives 900 seconds.
        double kmh = mode.equals("walking") ? 5 : mode.equals("bicycling") ? 15 : mode.equals("transit") ? 25 : 40;
        int n = 12;
        List<double[]> pts = new ArrayList<>();
        for (int i = 0; i <= n; i++) {
            double f = (double) i / n;
            pts.add(new double[]{from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f});
        }
        long metres = Math.round(haversine(from, to));
        long seconds = Math.round(metres / (kmh * 1000 / 3600));
        Map<String, Object> leg = new LinkedHashMap<>();
        // The text is always metric here, and Google's "units" parameter is ignored.
        leg.put("distance", textValue(metres >= 1000 ? String.format(Locale.ROOT, "%.1f km", metres / 1000.0)
                : metres + " m", metres));
        // Google writes singular units such as "1 hour" and "1 min". This stub always writes
        // "hours" and "mins", so 3900 seconds gives "1 hours 5 mins".
        leg.put("duration", textValue(seconds >= 3600 ? (seconds / 3600) + " hours " + (seconds % 3600 / 60) + " mins"
                : Math.max(1, seconds / 60) + " mins", seconds));
        leg.put("start_location", latLngJson(from));
        leg.put("end_location", latLngJson(to));
        leg.put("start_address", r.param("origin"));
        leg.put("end_address", r.param("destination"));
        // The leg has a single step copied from it. Google splits a leg into many steps, each with
        // its own instruction localised by the "language" parameter, while this step's instruction
        // is fixed English text.
        Map<String, Object> step = new LinkedHashMap<>(leg);
        step.remove("start_address");
        step.remove("end_address");
        step.put("travel_mode", mode.toUpperCase(Locale.ROOT));
        step.put("html_instructions", "Head to the destination");
        Map<String, Object> poly = new LinkedHashMap<>();
        poly.put("points", encodePolyline(pts));
        step.put("polyline", poly);
        leg.put("steps", new ArrayList<>(Collections.singletonList(step)));
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("summary", "");
        route.put("legs", new ArrayList<>(Collections.singletonList(leg)));
        route.put("overview_polyline", poly);
        m.put("status", "OK");
        m.put("routes", new ArrayList<>(Collections.singletonList(route)));
        return new Raw("application/json; charset=utf-8", Json.write(m).getBytes(StandardCharsets.UTF_8));
    }

    /** A placeholder picture of the size its name gives: one solid colour (from the name), with a frame. */
    Object picture(Req r) throws IOException {
        int w = Math.max(1, Math.min(2000, Integer.parseInt(r.g(2)))), h = Math.max(1, Math.min(2000, Integer.parseInt(r.g(3))));
        String fmt = r.g(4).equals("png") ? "png" : "jpg";
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Color c = java.awt.Color.getHSBColor((r.g(1).hashCode() & 0xffff) / 65536f, 0.45f, 0.8f);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.darker());
        g.drawRect(0, 0, w - 1, h - 1);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, fmt, out);
        return new Raw(fmt.equals("png") ? "image/png" : "image/jpeg", out.toByteArray());
    }

    static Map<String, Object> textValue(String text, long value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text", text);
        m.put("value", value);
        return m;
    }

    static Map<String, Object> latLngJson(double[] p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lat", p[0]);
        m.put("lng", p[1]);
        return m;
    }

    static double[] latLng(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        if (p.length != 2) return null;
        try {
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) return null;
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double haversine(double[] a, double[] b) {
        double r = 6371000, dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    /** Google's encoded polyline (precision 1e-5). */
    static String encodePolyline(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - pLat, sb);
            encodeValue(lng - pLng, sb);
            pLat = lat;
            pLng = lng;
        }
        return sb.toString();
    }

    static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    // ------------------------------------------------------------------------------------------------ HTTP

    void start() throws IOException {
        routes();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.createContext("/", this::serve);
        http.start();
        port = http.getAddress().getPort();     // PORT 0: a free port chosen by the system
        System.out.println("listening on " + port);
        System.out.flush();
    }

    void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            URI uri = ex.getRequestURI();
            r.path = uri.getRawPath().replaceFirst("^/+", "");
            parseForm(uri.getRawQuery(), r.query);
            byte[] raw = readBody(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            String text = new String(raw, StandardCharsets.UTF_8);
            if (ct.contains("json") || text.trim().startsWith("{")) {
                if (!text.trim().isEmpty()) {
                    Object j = Json.parse(text);
                    if (j instanceof Map) r.json = map(j);
                }
            } else if (raw.length > 0) {
                parseForm(text, r.form);
            }
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            Object result;
            synchronized (this) {
                r.user = userOf(r.auth);
                result = dispatch(r);
            }
            if (result instanceof Raw) {
                type = ((Raw) result).contentType;
                body = ((Raw) result).body;
            } else {
                Map<String, Object> env = new LinkedHashMap<>();
                env.put("success", true);
                env.put("result", result == null ? new LinkedHashMap<>() : result);
                body = Json.write(env).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            body = failure(e.getMessage());
        } catch (Json.JsonError | NumberFormatException e) {
            status = 400;
            body = failure("请求格式错误: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = failure("服务器错误");
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    Object dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt.method.equals(r.method)) continue;
            r.m = m;
            return rt.handler.handle(r);
        }
        throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "不支持的请求方法" : "接口不存在: " + r.path);
    }

    static byte[] failure(String message) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("message", message);
        res.put("errMsg", message);
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("success", false);
        env.put("result", res);
        return Json.write(env).getBytes(StandardCharsets.UTF_8);
    }

    static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            if (out.size() > MAX_BODY) throw new ApiError(413, "请求过大");
        }
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------------------------------------ helpers

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        if (!(o instanceof Map)) throw new Json.JsonError("object expected");
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        if (!(o instanceof List)) throw new Json.JsonError("array expected");
        return (List<Object>) o;
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof String && !((String) o).isEmpty()) return Long.parseLong((String) o);
        return 0;
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ------------------------------------------------------------------------------------------------ JSON

    /** A small JSON reader/writer: objects are LinkedHashMaps, arrays ArrayLists, integers Longs. */
    static final class Json {
        static final class JsonError extends RuntimeException {
            JsonError(String m) {
                super(m);
            }
        }

        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json p = new Json(s);
            p.ws();
            Object v = p.value();
            p.ws();
            if (p.i != s.length()) throw new JsonError("trailing text at " + p.i);
            return v;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private char peek() {
            if (i >= s.length()) throw new JsonError("unexpected end");
            return s.charAt(i);
        }

        private Object value() {
            char c = peek();
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                ws();
                if (peek() == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    ws();
                    if (peek() != '"') throw new JsonError("key expected at " + i);
                    String k = string();
                    ws();
                    if (peek() != ':') throw new JsonError("':' expected at " + i);
                    i++;
                    ws();
                    m.put(k, value());
                    ws();
                    char d = peek();
                    i++;
                    if (d == '}') return m;
                    if (d != ',') throw new JsonError("',' expected at " + (i - 1));
                }
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                ws();
                if (peek() == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    ws();
                    l.add(value());
                    ws();
                    char d = peek();
                    i++;
                    if (d == ']') return l;
                    if (d != ',') throw new JsonError("',' expected at " + (i - 1));
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new JsonError("value expected at " + start);
            if (n.matches("-?[0-9]{1,18}")) return Long.parseLong(n);
            return Double.parseDouble(n);
        }

        private String string() {
            i++;
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = peek();
                i++;
                if (c == '"') return sb.toString();
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = peek();
                i++;
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        if (i + 4 > s.length()) throw new JsonError("bad \\u escape");
                        sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                        break;
                    default: sb.append(e);
                }
            }
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        @SuppressWarnings("unchecked")
        static void write(Object v, StringBuilder sb) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof String) {
                quote((String) v, sb);
            } else if (v instanceof Double || v instanceof Float) {
                double d = ((Number) v).doubleValue();
                if (Double.isNaN(d) || Double.isInfinite(d)) sb.append("null");
                else sb.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d));
            } else if (v instanceof Number || v instanceof Boolean) {
                sb.append(v);
            } else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    quote(e.getKey(), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof Iterable) {
                sb.append('[');
                boolean first = true;
                for (Object x : (Iterable<Object>) v) {
                    if (!first) sb.append(',');
                    first = false;
                    write(x, sb);
                }
                sb.append(']');
            } else {
                quote(String.valueOf(v), sb);
            }
        }

        static void quote(String s, StringBuilder sb) {
            sb.append('"');
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }

    // ------------------------------------------------------------------------------------------------ lib-only

    /** Endpoints only the library's API classes call (backpacks, cards, destinations, map, search). */
    static final class LibRoutes {
        static final int PAGE = 10;

        static void add(GuideServer s) {
            // backpacks (a user's own trip plans) with memos; backpack/{id}/full/ is BackpackFullApi's (no token)
            s.on("GET", "user/([^/]+)/backpacks/", r -> {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> b : s.pool("backpack").values())
                    if (str(b.get("$owner")).equals(r.g(1))) l.add(backpackJson(s, b));
                return one("backpacks", l);
            });
            s.on("GET", "backpack/sample/", r -> {
                for (Map<String, Object> b : s.pool("backpack").values())
                    if (Boolean.TRUE.equals(b.get("isSample"))) return one("backpack", backpackJson(s, b));
                throw new ApiError(200, "没有示例路书");
            });
            s.on("GET", "backpack/([^/]+)/memos/", r -> one("memos", memos(backpack(s, r.g(1)))));
            s.on("GET", "backpack/([^/]+)/full/", r -> {
                Map<String, Object> b = backpack(s, r.g(1));
                Map<String, Object> full = map(s.expand(b.get("$full"), new HashSet<>()));
                full.put("memos", memos(b));
                return full;
            });
            s.on("PUT", "backpack/([^/]+)/delete-memo/", r -> {
                Map<String, Object> b = ownBackpack(s, r);
                String memoId = trim(r.param("memoId"));
                if (!memos(b).removeIf(m -> memoId.equals(str(map(m).get("id"))))) throw new ApiError(200, "备忘不存在");
                touch(s, b);
                return one("memos", memos(b));
            });
            s.on("PUT", "backpack/([^/]+)/save-content/", r -> {
                Map<String, Object> b = ownBackpack(s, r);
                if (r.param("memos") == null) throw new ApiError(200, "缺少 memos");
                for (Object o : list(Json.parse(r.param("memos")))) {
                    Map<String, Object> in = map(o);
                    String id = str(in.get("id")), content = str(in.get("content"));
                    Map<String, Object> memo = null;
                    for (Object m : memos(b)) if (!id.isEmpty() && id.equals(str(map(m).get("id")))) memo = map(m);
                    if (memo == null) {
                        if (!id.isEmpty()) throw new ApiError(200, "备忘不存在");
                        memo = new LinkedHashMap<>();
                        memo.put("id", b.get("id") + "-m" + s.hex(3));
                        memo.put("created", java.time.LocalDateTime.now().withNano(0).toString());
                        memos(b).add(memo);
                    }
                    memo.put("content", content);
                }
                touch(s, b);
                return one("memos", memos(b));
            });
            s.on("PUT", "backpack/([^/]+)/edit-info/", r -> {
                Map<String, Object> b = ownBackpack(s, r);
                for (String k : new String[]{"name", "depart", "coverPic", "routePic"}) {
                    if (r.param(k) != null) b.put(k, r.param(k));
                }
                touch(s, b);
                return one("backpack", backpackJson(s, b));
            });

            // cards: comments and likes
            s.on("GET", "card/([^/]+)/comments/", r -> one("comments", s.expand(comments(s, r.g(1)), new HashSet<>())));
            s.on("POST", "card/([^/]+)/comments/", r -> {
                User u = s.needUser(r);
                List<Object> list = comments(s, r.g(1));
                String content = trim(r.param("content"));
                if (content.isEmpty()) throw new ApiError(200, "评论不能为空");
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", r.g(1) + "-cm" + (list.size() + 1));
                c.put("timeStamp", s.tick());
                c.put("commentTime", java.time.LocalDateTime.now().withNano(0).toString());
                c.put("comment", content);
                c.put("commenter", userJson(s, u));
                String reply = r.param("reply");
                if (reply != null && !reply.isEmpty()) {
                    Map<String, Object> to = null;
                    for (Object o : list) if (reply.equals(str(map(o).get("id")))) to = map(o);
                    if (to == null) throw new ApiError(200, "回复的评论不存在");
                    c.put("reply", to.get("commenter"));
                }
                list.add(c);
                return s.expand(c, new HashSet<>());
            });
            s.on("POST", "card/([^/]+)/like/", r -> {
                User u = s.needUser(r);
                Map<String, Object> card = card(s, r.g(1));
                List<Object> likes = card.get("$likes") instanceof List ? list(card.get("$likes")) : new ArrayList<>();
                card.put("$likes", likes);
                boolean liked = !likes.remove(u.id);
                if (liked) likes.add(u.id);
                return one("liked", liked);
            });

            // destinations: details, cards, boxes, trips
            s.on("GET", "tos/destination/([^/]+)/?", r -> {
                Object d = s.full("destination", r.g(1));
                if (d == null) throw new ApiError(200, "目的地不存在");
                Map<String, Object> m = one("destination", d);
                m.put("mapPic", s.base() + "pic/map-" + r.g(1) + "-800x600.png");
                return m;
            });
            s.on("GET", "destination/([^/]+)/featured-cards/", r -> cardPage(s, r, true));
            s.on("GET", "destination/([^/]+)/cards/", r -> cardPage(s, r, false));
            s.on("GET", "destinations/([^/]+)/popular-boxes/", r -> {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> b : s.pool("box").values())
                    if (within(s, str(b.get("$destination")), r.g(1))) l.add(s.full("box", str(b.get("id"))));
                return one("boxes", l);
            });
            s.on("GET", "destination/([^/]+)/popular-trips/", r -> {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> b : s.pool("backpack").values()) {
                    boolean hit = false;
                    for (Object d : list(b.get("destinations"))) hit |= within(s, refId(d), r.g(1));
                    if (hit) l.add(backpackJson(s, b));
                }
                return one("trips", l);
            });

            // map: cities and POIs inside a box; place search by name
            s.on("GET", "map/destinations/", r -> {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> d : s.pool("destination").values())
                    if (num(d.get("type")) == 2 && inBox(r, d)) l.add(one("city", s.full("destination", str(d.get("id")))));
                return page(r, "cities", l);
            });
            s.on("GET", "map/pois/", r -> {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> p : s.pool("poi").values())
                    if (inBox(r, p)) l.add(poiCard(s, str(p.get("id"))));
                return page(r, "pois", l);
            });
            s.on("GET", "poi/([^/]+)/cards/", r -> {
                if (s.get("poi", r.g(1)) == null) throw new ApiError(404, "POI 不存在");
                return poiCard(s, r.g(1));
            });
            s.on("GET", "search/place/", r -> {
                String q = trim(r.param("q")).toLowerCase(Locale.ROOT);
                if (q.isEmpty()) throw new ApiError(200, "请输入关键词");
                List<Object> l = new ArrayList<>();
                for (String type : new String[]{"destination", "poi"}) {
                    for (Map<String, Object> e : s.pool(type).values()) {
                        String names = (str(e.get("name_cn")) + "|" + str(e.get("name_en"))).toLowerCase(Locale.ROOT);
                        if (names.contains(q)) l.add(one(type, s.full(type, str(e.get("id")))));
                    }
                }
                return page(r, "places", l);
            });
        }

        static Map<String, Object> backpack(GuideServer s, String id) {
            Map<String, Object> b = s.get("backpack", id);
            if (b == null) throw new ApiError(200, "路书不存在");
            return b;
        }

        static Map<String, Object> ownBackpack(GuideServer s, Req r) {
            User u = s.needUser(r);
            Map<String, Object> b = backpack(s, r.g(1));
            if (!u.id.equals(str(b.get("$owner")))) throw new ApiError(200, "只能修改自己的路书");
            return b;
        }

        static void touch(GuideServer s, Map<String, Object> b) {
            b.put("version", num(b.get("version")) + 1);
            b.put("lastEdited", java.time.LocalDateTime.now().withNano(0).toString());
            b.put("timeStamp", s.tick());
        }

        static List<Object> memos(Map<String, Object> b) {
            if (!(b.get("$memos") instanceof List)) b.put("$memos", new ArrayList<>());
            return list(b.get("$memos"));
        }

        static Map<String, Object> backpackJson(GuideServer s, Map<String, Object> b) {
            Map<String, Object> out = map(s.expand(b, new HashSet<>()));
            User owner = s.users.get(str(b.get("$owner")));
            if (owner != null) out.put("owner", s.account(owner));
            return out;
        }

        static Map<String, Object> card(GuideServer s, String id) {
            Map<String, Object> c = s.get("card", id);
            if (c == null) throw new ApiError(404, "卡片不存在");
            return c;
        }

        static List<Object> comments(GuideServer s, String cardId) {
            Map<String, Object> c = card(s, cardId);
            if (!(c.get("$comments") instanceof List)) c.put("$comments", new ArrayList<>());
            return list(c.get("$comments"));
        }

        static Map<String, Object> userJson(GuideServer s, User u) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("name", u.name);
            m.put("avatar", u.avatar);
            Map<String, Object> known = s.get("user", u.id);      // the app compares users' timeStamps when storing them
            m.put("timeStamp", known == null ? 0L : known.get("timeStamp"));
            return m;
        }

        static String refId(Object o) {
            if (o instanceof Map && map(o).get("$ref") != null) {
                String r = str(map(o).get("$ref"));
                return r.substring(r.indexOf('/') + 1);
            }
            return o instanceof Map ? str(map(o).get("id")) : str(o);
        }

        /** Whether destination id is dest or lies in it (its parent chain). */
        static boolean within(GuideServer s, String id, String dest) {
            for (int depth = 0; id != null && !id.isEmpty() && depth < 8; depth++) {
                if (id.equals(dest)) return true;
                Map<String, Object> d = s.get("destination", id);
                id = d == null || d.get("parent") == null ? null : refId(d.get("parent"));
            }
            return false;
        }

        static Object cardPage(GuideServer s, Req r, boolean featured) {
            if (s.get("destination", r.g(1)) == null) throw new ApiError(200, "目的地不存在");
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> c : s.pool("card").values()) {
                boolean hit = false;
                for (String k : new String[]{"relatedCities", "relatedCountries"})
                    if (c.get(k) != null) for (Object d : list(c.get(k))) hit |= within(s, refId(d), r.g(1));
                if (hit) hits.add(c);
            }
            if (featured) hits.sort((a, b) -> sizeOf(b.get("$likes")) - sizeOf(a.get("$likes")));
            else hits.sort((a, b) -> str(b.get("created")).compareTo(str(a.get("created"))));
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : hits) l.add(s.full("card", str(c.get("id"))));
            return page(r, "cards", l);
        }

        static int sizeOf(Object o) {
            return o instanceof List ? ((List<?>) o).size() : 0;
        }

        static Map<String, Object> poiCard(GuideServer s, String poiId) {
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> c : s.pool("card").values()) {
                boolean hit = false;
                if (c.get("pois") != null) for (Object p : list(c.get("pois"))) hit |= poiId.equals(refId(p));
                if (hit) cards.add(s.full("card", str(c.get("id"))));
            }
            Map<String, Object> m = one("poi", s.full("poi", poiId));
            m.put("cards", cards);
            return m;
        }

        /** Bounds from latitudeN/latitudeS/longitudeE/longitudeW (or north/south/east/west); none = everywhere. */
        static boolean inBox(Req r, Map<String, Object> e) {
            double lat = ((Number) e.getOrDefault("latitude", 0L)).doubleValue();
            double lng = ((Number) e.getOrDefault("longitude", 0L)).doubleValue();
            double n = bound(r, "latitudeN", "north", 90), so = bound(r, "latitudeS", "south", -90);
            double ea = bound(r, "longitudeE", "east", 180), w = bound(r, "longitudeW", "west", -180);
            return lat <= n && lat >= so && (w <= ea ? lng >= w && lng <= ea : lng >= w || lng <= ea);
        }

        static double bound(Req r, String a, String b, double dflt) {
            String v = r.param(a) != null ? r.param(a) : r.param(b);
            return v == null || v.isEmpty() ? dflt : Double.parseDouble(v);
        }

        /** One page ("start", 10 a page) of l under key, with "hasMore". */
        static Map<String, Object> page(Req r, String key, List<Object> l) {
            int start = r.param("start") == null || r.param("start").isEmpty() ? 0 : Integer.parseInt(r.param("start"));
            start = Math.max(0, Math.min(start, l.size()));
            int end = Math.min(l.size(), start + PAGE);
            Map<String, Object> m = one(key, new ArrayList<>(l.subList(start, end)));
            m.put("hasMore", end < l.size());
            return m;
        }
    }
}

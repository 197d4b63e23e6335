/*
 * Serves JSON over HTTPS under /social/v1/, loading the PKCS12 key pair with the password
 * "changeit". A POST to sessions/exchange turns a token that accounts accepts into a bearer
 * session lasting an hour, creating the profile and status on first use. Every other request needs
 * that bearer; handle sends GETs to media or read and all other methods to write, under the
 * service's lock. write needs an operation_id, kept per uid, and stores the method, path,
 * canonical body and result only after apply succeeds. A repeat of the same request gets the
 * stored result, and a different request under a used id gets 422. Refusal carries its status and
 * code into the error body, which marks 429 and 5xx as retryable.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the social service that the app reaches at https://social.example/social/v1/
 * (the real one can't be had here). An HTTPS server on loopback with the self-signed certificate
 * that the build makes, answering the endpoints the app calls from in-memory state: profiles, status,
 * contacts with notes and tags, friend requests, blocks, tags, cards, media and the operation
 * records that make every write idempotent. The chat token of the chat stand-in is exchanged for
 * a bearer token through {@code accounts}, which maps a live chat token to {uid, login, name}.
 */
public final class SocialService {
    static final String PREFIX = "/social/v1/";
    static final ZoneId BEIJING = ZoneId.of("Asia/Shanghai");

    public final HttpsServer server;
    final Function<String, String[]> accounts;
    final SecureRandom random = new SecureRandom();

    final Map<String, JSONObject> sessions = new HashMap<>();
    final Map<String, JSONObject> profiles = new LinkedHashMap<>();
    final Map<String, JSONObject> statuses = new HashMap<>();
    final Map<String, Map<String, JSONObject>> contacts = new HashMap<>();
    final Map<String, JSONObject> requests = new LinkedHashMap<>();
    final Map<String, Map<String, Long>> blocks = new HashMap<>();
    final Map<String, Map<String, JSONObject>> tags = new HashMap<>();
    final Map<String, JSONObject> cards = new HashMap<>();
    final Map<String, JSONObject> operations = new HashMap<>();
    final Map<String, byte[]> media = new HashMap<>();

    /** A refusal: the status and the error envelope's code and message. */
    static final class Refusal extends Exception {
        final int status;
        final String code;

        Refusal(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    SocialService(HttpsServer server, Function<String, String[]> accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    /**
     * Starts the service on {@code address} with the key pair in {@code keys} (PKCS12, password
     * "changeit"), whose certificate the client trusts through javax.net.ssl.trustStore.
     */
    public static SocialService start(InetSocketAddress address, Function<String, String[]> accounts,
            File keys) throws Exception {
        SSLContext ssl = tls(keys);
        HttpsServer server = HttpsServer.create(address, 16);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        SocialService service = new SocialService(server, accounts);
        server.createContext(PREFIX, service::handle);
        server.start();
        return service;
    }

    public void stop() {
        server.stop(0);
    }

    /** The TLS context of the key pair for social.example and 127.0.0.1 that the build makes with keytool. */
    static SSLContext tls(File keys) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) { keyStore.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    void handle(HttpExchange exchange) throws IOException {
        String requestId = hex(8);
        int status = 200;
        byte[] reply;
        String type = "application/json; charset=utf-8";
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath().substring(PREFIX.length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            synchronized (this) {
                if (method.equals("POST") && path.equals("sessions/exchange")) {
                    reply = envelope(exchange(body));
                } else {
                    String uid = bearer(exchange.getRequestHeaders().getFirst("Authorization"));
                    if (method.equals("GET") && path.startsWith("media/")) {
                        reply = media(uid, path);
                        type = "image/jpeg";
                    } else if (method.equals("GET")) {
                        reply = envelope(read(uid, path, query));
                    } else {
                        // A run may have one write to PATH lost before it is applied
                        // (-Dstandin.social.lose-request=PATH) or its answer lost after
                        // (-Dstandin.social.lose-reply=PATH), as when a connection drops.
                        lose("standin.social.lose-request", path);
                        reply = envelope(write(uid, method, path, body));
                        lose("standin.social.lose-reply", path);
                    }
                }
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            reply = error(refusal.code, refusal.getMessage(), requestId, status == 429 || status >= 500);
        } catch (JSONException | IllegalArgumentException e) {
            status = 400;
            reply = error("VALIDATION_FAILED", "请求格式不正确", requestId, false);
        } catch (Exception e) {
            status = 500;
            reply = error("INTERNAL", "服务暂时不可用", requestId, true);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(reply); }
    }

    /** Fails this request as unavailable if the setting names its path, once. */
    static void lose(String setting, String path) throws Refusal {
        if (path.equals(System.getProperty(setting)) && System.clearProperty(setting) != null)
            throw new Refusal(503, "SERVICE_UNAVAILABLE", "服务暂时不可用，请稍后重试");
    }

    static byte[] envelope(JSONObject data) throws JSONException {
        return new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8);
    }

    static byte[] error(String code, String message, String requestId, boolean retryable) {
        try {
            return new JSONObject().put("code", code).put("message", message).put("request_id", requestId)
                    .put("retryable", retryable).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder out = new StringBuilder();
        for (byte x : b) out.append(String.format("%02x", x & 0xff));
        return out.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- sessions ----

    JSONObject exchange(JSONObject body) throws Exception {
        String[] account = accounts.apply(body.optString("torvivia_token", ""));
        if (account == null) throw new Refusal(401, "INVALID_CHAT_TOKEN", "聊天登录已失效，请重新登录");
        String uid = account[0];
        JSONObject profile = profiles.get(uid);
        if (profile == null) {
            String login = account[1] != null && account[1].matches("^[a-z][a-z0-9_]{3,31}$") ? account[1] : "u" + hex(5);
            profile = new JSONObject().put("uid", uid).put("nickname", account[2] == null ? login : account[2])
                    .put("public_id", login).put("avatar", JSONObject.NULL).put("cover", JSONObject.NULL)
                    .put("bio", "").put("region", "").put("version", 1).put("public_id_next_change_at", 0)
                    .put("discoverable", true);
            profiles.put(uid, profile);
            statuses.put(uid, new JSONObject().put("active", false).put("kind", "online").put("text", "")
                    .put("visibility", "friends").put("expires_at", 0).put("version", 1));
        }
        String token = hex(24);
        long expires = now() + 3600;
        sessions.put(token, new JSONObject().put("uid", uid).put("expires_at", expires)
                .put("installation_id", body.optString("installation_id")).put("device_name", body.optString("device_name")));
        return new JSONObject().put("token", token).put("expires_at", expires)
                .put("profile", new JSONObject().put("uid", uid).put("nickname", profile.getString("nickname")));
    }

    String bearer(String header) throws Exception {
        JSONObject session = header != null && header.startsWith("Bearer ") ? sessions.get(header.substring(7)) : null;
        if (session == null || session.getLong("expires_at") <= now()) throw new Refusal(401, "UNAUTHENTICATED", "登录已过期，请重试");
        return session.getString("uid");
    }

    // ---- reads ----

    JSONObject read(String uid, String path, Map<String, String> query) throws Exception {
        String[] p = path.split("/");
        switch (p[0]) {
            case "me":
                if (path.equals("me/profile")) return myProfile(uid);
                if (path.equals("me/status")) return status(uid);
                if (path.equals("me/card")) return card(uid, false);
                if (path.equals("me/public-id/check")) {
                    String value = query.getOrDefault("value", "");
                    boolean current = value.equals(profiles.get(uid).getString("public_id"));
                    boolean valid = value.matches("^[a-z][a-z0-9_]{3,31}$");
                    boolean available = valid && (current || owner(value) == null);
                    return new JSONObject().put("available", available).put("current", current)
                            .put("message", !valid ? "格式不正确" : current ? "这是你当前的号码" : available ? "可以使用" : "已被占用");
                }
                break;
            case "profiles":
                if (p.length == 2) return profile(uid, user(p[1]));
                break;
            case "relationships":
                if (p.length == 2) return relationship(uid, user(p[1]));
                break;
            case "contacts":
                if (p.length == 1) {
                    List<JSONObject> items = new ArrayList<>();
                    for (Map.Entry<String, JSONObject> e : contacts(uid).entrySet()) {
                        JSONArray tagIds = e.getValue().getJSONArray("tag_ids");
                        if (query.containsKey("tag_id") && !contains(tagIds, query.get("tag_id"))) continue;
                        if ("true".equals(query.get("unclassified")) && tagIds.length() > 0) continue;
                        JSONObject peer = profiles.get(e.getKey());
                        items.add(new JSONObject().put("uid", e.getKey()).put("nickname", peer.getString("nickname"))
                                .put("public_id", peer.getString("public_id")).put("note", e.getValue().getString("note")));
                    }
                    return page(items, query);
                }
                break;
            case "friend-requests":
                if (p.length == 1) {
                    boolean incoming = !"outgoing".equals(query.get("direction"));
                    List<JSONObject> items = new ArrayList<>();
                    for (JSONObject r : requests.values()) {
                        if (!r.getString(incoming ? "recipient" : "sender").equals(uid)) continue;
                        if (contains(r.getJSONArray("hidden_by"), uid)) continue;
                        JSONObject peer = profiles.get(r.getString(incoming ? "sender" : "recipient"));
                        items.add(request(r).put("nickname", peer.getString("nickname")));
                    }
                    Collections.reverse(items);
                    return page(items, query);
                }
                if (p.length == 2) return request(visibleRequest(uid, p[1]));
                break;
            case "blocks":
                if (p.length == 1) {
                    List<JSONObject> items = new ArrayList<>();
                    for (String target : blocks(uid).keySet()) items.add(block(uid, target));
                    return page(items, query);
                }
                if (p.length == 2) {
                    if (!blocks(uid).containsKey(p[1])) throw notFound();
                    return block(uid, p[1]);
                }
                break;
            case "tags":
                if (p.length == 1) {
                    JSONArray items = new JSONArray();
                    for (JSONObject tag : tags(uid).values()) items.put(tag(uid, tag, false));
                    return new JSONObject().put("items", items).put("next_cursor", JSONObject.NULL);
                }
                if (p.length == 2) return tag(uid, tagOf(uid, p[1]), true);
                break;
            case "members":
                if (p.length == 2) {
                    String found = owner(p[1]);
                    if (found == null || !profiles.get(found).getBoolean("discoverable")
                            || blocks(found).containsKey(uid)) throw new Refusal(404, "NOT_FOUND", "没有找到这个号码");
                    return new JSONObject().put("uid", found);
                }
                break;
            case "cards":
                if (p.length == 2) {
                    JSONObject card = cards.get(p[1]);
                    if (card == null) throw new Refusal(404, "NOT_FOUND", "名片不存在");
                    if (!card.getBoolean("active") || card.getLong("expires_at") <= now())
                        throw new Refusal(410, "CARD_EXPIRED", "名片已过期，请让对方刷新二维码");
                    return new JSONObject().put("uid", card.getString("uid"));
                }
                break;
            case "operations":
                if (p.length == 2) {
                    JSONObject op = operations.get(uid + "/" + p[1]);
                    if (op == null) throw new Refusal(404, "NOT_FOUND", "没有这次操作的记录");
                    return new JSONObject().put("operation_id", p[1]).put("status", "completed")
                            .put("method", op.getString("method")).put("path", op.getString("path"))
                            .put("result", op.getJSONObject("result"));
                }
                break;
            default:
                break;
        }
        throw notFound();
    }

    static Refusal notFound() {
        return new Refusal(404, "NOT_FOUND", "内容不存在");
    }

    static JSONObject page(List<JSONObject> items, Map<String, String> query) throws JSONException {
        int limit = Math.max(1, Math.min(100, Integer.parseInt(query.getOrDefault("limit", "100"))));
        int start = Integer.parseInt(query.getOrDefault("cursor", "0"));
        JSONArray out = new JSONArray();
        for (int i = start; i < Math.min(items.size(), start + limit); i++) out.put(items.get(i));
        Object next = start + limit < items.size() ? String.valueOf(start + limit) : JSONObject.NULL;
        return new JSONObject().put("items", out).put("next_cursor", next);
    }

    static boolean contains(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) if (value.equals(array.optString(i))) return true;
        return false;
    }

    String user(String uid) throws Refusal {
        if (!profiles.containsKey(uid)) throw new Refusal(404, "NOT_FOUND", "用户不存在");
        return uid;
    }

    String owner(String publicId) throws JSONException {
        for (JSONObject profile : profiles.values()) if (profile.getString("public_id").equals(publicId)) return profile.getString("uid");
        return null;
    }

    Map<String, JSONObject> contacts(String uid) {
        return contacts.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    Map<String, Long> blocks(String uid) {
        return blocks.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    Map<String, JSONObject> tags(String uid) {
        return tags.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    boolean friends(String a, String b) {
        return contacts(a).containsKey(b);
    }

    JSONObject status(String uid) throws JSONException {
        JSONObject status = statuses.get(uid);
        long expires = status.getLong("expires_at");
        if (status.getBoolean("active") && expires != 0 && expires <= now()) status.put("active", false);
        return new JSONObject(status.toString());
    }

    JSONObject myProfile(String uid) throws JSONException {
        JSONObject profile = new JSONObject(profiles.get(uid).toString());
        profile.put("status", status(uid));
        profile.put("projection", new JSONObject().put("version", profile.getInt("version"))
                .put("managed_fields", new JSONArray()).put("review_required", false));
        return profile;
    }

    /** Another user's profile as the viewer sees it: the cover for friends only, with the viewer's own note. */
    JSONObject profile(String viewer, String uid) throws JSONException {
        JSONObject source = profiles.get(uid);
        JSONObject out = new JSONObject().put("uid", uid).put("nickname", source.getString("nickname"))
                .put("public_id", source.getString("public_id")).put("avatar", source.get("avatar"))
                .put("cover", viewer.equals(uid) || friends(viewer, uid) ? source.get("cover") : JSONObject.NULL)
                .put("bio", source.getString("bio")).put("region", source.getString("region"));
        JSONObject status = status(uid);
        if (viewer.equals(uid) || (friends(uid, viewer) && "friends".equals(status.getString("visibility")))) out.put("status", status);
        JSONObject contact = contacts(viewer).get(uid);
        out.put("note", contact == null ? "" : contact.getString("note"))
                .put("description", contact == null ? "" : contact.getString("description"))
                .put("tag_ids", contact == null ? new JSONArray() : contact.getJSONArray("tag_ids"))
                .put("preference_version", contact == null ? 0 : contact.getInt("preference_version"));
        return out;
    }

    JSONObject relationship(String viewer, String uid) throws JSONException {
        JSONObject out = new JSONObject().put("uid", uid).put("self", viewer.equals(uid)).put("friend", friends(viewer, uid))
                .put("blocked", blocks(viewer).containsKey(uid)).put("blocked_by", blocks(uid).containsKey(viewer))
                .put("pending_request_id", JSONObject.NULL).put("pending_direction", JSONObject.NULL);
        JSONObject pending = pending(viewer, uid);
        if (pending != null) out.put("pending_request_id", pending.getString("id"))
                .put("pending_direction", pending.getString("sender").equals(viewer) ? "outgoing" : "incoming");
        return out;
    }

    JSONObject pending(String a, String b) throws JSONException {
        for (JSONObject r : requests.values()) {
            if (!"pending".equals(r.getString("status"))) continue;
            if ((r.getString("sender").equals(a) && r.getString("recipient").equals(b))
                    || (r.getString("sender").equals(b) && r.getString("recipient").equals(a))) return r;
        }
        return null;
    }

    JSONObject visibleRequest(String uid, String id) throws Exception {
        JSONObject r = requests.get(id);
        if (r == null || !(r.getString("sender").equals(uid) || r.getString("recipient").equals(uid))) throw notFound();
        return r;
    }

    static JSONObject request(JSONObject r) throws JSONException {
        return new JSONObject().put("id", r.getString("id")).put("status", r.getString("status"))
                .put("message", r.getString("message")).put("sender", r.getString("sender"))
                .put("recipient", r.getString("recipient")).put("version", r.getInt("version"));
    }

    JSONObject block(String owner, String target) throws JSONException {
        JSONObject peer = profiles.get(target);
        JSONObject contact = contacts(owner).get(target);
        return new JSONObject().put("uid", target).put("nickname", peer.getString("nickname"))
                .put("public_id", peer.getString("public_id")).put("note", contact == null ? "" : contact.getString("note"))
                .put("blocked_at", blocks(owner).get(target));
    }

    JSONObject tagOf(String uid, String id) throws Refusal {
        JSONObject tag = tags(uid).get(id);
        if (tag == null) throw new Refusal(404, "NOT_FOUND", "标签不存在");
        return tag;
    }

    JSONObject tag(String uid, JSONObject tag, boolean withMembers) throws JSONException {
        JSONArray members = new JSONArray();
        for (Map.Entry<String, JSONObject> e : contacts(uid).entrySet())
            if (contains(e.getValue().getJSONArray("tag_ids"), tag.getString("id"))) members.put(e.getKey());
        JSONObject out = new JSONObject().put("id", tag.getString("id")).put("name", tag.getString("name"))
                .put("member_count", members.length()).put("version", tag.getInt("version"));
        if (withMembers) out.put("member_uids", members);
        return out;
    }

    /** The owner's card, issued anew when there is none, it expired or {@code renew} is set. */
    JSONObject card(String uid, boolean renew) throws JSONException {
        JSONObject card = null;
        for (JSONObject c : cards.values()) if (c.getString("uid").equals(uid) && c.getBoolean("active")) card = c;
        if (renew || card == null || card.getLong("expires_at") <= now()) {
            if (card != null) card.put("active", false);
            String id = hex(16);
            // Cards live 5 minutes; a run may shorten that with -Dstandin.card.seconds to see one expire.
            card = new JSONObject().put("uid", uid).put("id", id).put("active", true)
                    .put("expires_at", now() + Long.getLong("standin.card.seconds", 300));
            cards.put(id, card);
        }
        JSONObject profile = profiles.get(uid);
        return new JSONObject().put("url", "https://cardlink.example/c/" + card.getString("id"))
                .put("active", card.getBoolean("active")).put("expires_at", card.getLong("expires_at"))
                .put("profile", new JSONObject().put("nickname", profile.getString("nickname"))
                        .put("public_id", profile.getString("public_id")).put("avatar", profile.get("avatar")));
    }

    byte[] media(String uid, String path) throws Exception {
        String[] p = path.split("/");
        byte[] bytes = media.get(path);
        if (p.length != 4 || bytes == null) throw new Refusal(404, "MEDIA_UNAVAILABLE", "图片不存在");
        if (p[2].equals("cover") && !p[1].equals(uid) && !friends(p[1], uid)) throw new Refusal(403, "FORBIDDEN", "本人和当前好友可见");
        return bytes;
    }

    // ---- writes ----

    JSONObject write(String uid, String method, String path, JSONObject body) throws Exception {
        String opId = body.optString("operation_id", "");
        if (!opId.matches("[A-Za-z0-9_-]{8,80}")) throw new Refusal(400, "OPERATION_ID_REQUIRED", "请求缺少操作编号");
        String key = uid + "/" + opId;
        String canonical = canonical(body);
        JSONObject op = operations.get(key);
        if (op != null) {
            if (op.getString("method").equals(method) && op.getString("path").equals(path) && op.getString("body").equals(canonical))
                return op.getJSONObject("result");
            throw new Refusal(422, "OPERATION_ID_REUSED", "操作编号已用于另一次请求");
        }
        // A failed write throws before anything is stored, so it leaves no record.
        JSONObject result = apply(uid, method, path, body);
        operations.put(key, new JSONObject().put("method", method).put("path", path).put("body", canonical).put("result", result));
        return result;
    }

    /** JSON with object keys sorted at every level, so that bodies compare whatever their key order. */
    static String canonical(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) keys.add(it.next());
            StringBuilder out = new StringBuilder("{");
            for (String k : keys) out.append(out.length() > 1 ? "," : "").append(JSONObject.quote(k)).append(':').append(canonical(object.get(k)));
            return out.append('}').toString();
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            StringBuilder out = new StringBuilder("[");
            for (int i = 0; i < array.length(); i++) out.append(i > 0 ? "," : "").append(canonical(array.get(i)));
            return out.append(']').toString();
        }
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
    }

    static void version(JSONObject body, int current) throws Refusal {
        if (body.has("version") && body.optInt("version", -1) != current)
            throw new Refusal(409, "VERSION_CONFLICT", "内容已变化，请刷新后重试");
    }

    static String text(JSONObject body, String key, int min, int max) throws Refusal {
        String value = body.optString(key, "").trim();
        int length = value.codePointCount(0, value.length());
        if (length < min || length > max) throw new Refusal(422, "VALIDATION_FAILED", "内容长度不符合要求");
        return value;
    }

    JSONObject apply(String uid, String method, String path, JSONObject body) throws Exception {
        String[] p = path.split("/");
        String target = p.length > 1 ? p[1] : "";
        if (path.equals("friend-requests") && method.equals("POST")) {
            String to = user(body.getString("target_uid"));
            if (to.equals(uid) || friends(uid, to)) throw new Refusal(422, "VALIDATION_FAILED", "已经是好友");
            if (blocks(uid).containsKey(to) || blocks(to).containsKey(uid)) throw new Refusal(403, "FORBIDDEN", "无法向对方发送申请");
            if (pending(uid, to) != null) throw new Refusal(409, "REQUEST_PENDING", "已有待处理的好友申请");
            JSONObject r = new JSONObject().put("id", hex(8)).put("sender", uid).put("recipient", to)
                    .put("message", text(body, "message", 0, 100)).put("status", "pending").put("version", 1)
                    .put("hidden_by", new JSONArray());
            requests.put(r.getString("id"), r);
            return request(r);
        }
        if (p[0].equals("friend-requests") && p.length == 3 && method.equals("POST")) {
            JSONObject r = visibleRequest(uid, target);
            version(body, r.getInt("version"));
            boolean recipient = r.getString("recipient").equals(uid);
            String action = p[2];
            if (action.equals("hide")) {
                if (!contains(r.getJSONArray("hidden_by"), uid)) r.getJSONArray("hidden_by").put(uid);
                return request(r);
            }
            if (!"pending".equals(r.getString("status"))) throw new Refusal(409, "REQUEST_CLOSED", "申请已处理");
            if (action.equals("accept") && recipient) {
                String sender = r.getString("sender");
                JSONArray tagIds = body.optJSONArray("tag_ids");
                contacts(uid).put(sender, contact(text(body, "note", 0, 40), "", tagIds == null ? new JSONArray() : tagIds));
                contacts(sender).put(uid, contact("", "", new JSONArray()));
                r.put("status", "accepted");
            } else if (action.equals("reject") && recipient) {
                r.put("status", "rejected");
            } else if (action.equals("cancel") && !recipient) {
                r.put("status", "cancelled");
            } else {
                throw new Refusal(403, "FORBIDDEN", "不能这样处理这条申请");
            }
            r.put("version", r.getInt("version") + 1);
            return request(r);
        }
        if (p[0].equals("contacts") && p.length == 2 && method.equals("DELETE")) {
            if (!friends(uid, target)) throw notFound();
            contacts(uid).remove(target);
            contacts(target).remove(uid);
            return new JSONObject().put("uid", target).put("friend", false);
        }
        if (p[0].equals("contacts") && p.length == 3 && p[2].equals("note") && method.equals("PATCH")) {
            JSONObject contact = contacts(uid).get(target);
            if (contact == null) throw notFound();
            version(body, contact.getInt("preference_version"));
            JSONArray tagIds = body.optJSONArray("tag_ids");
            if (tagIds != null) {
                if (tagIds.length() > 30) throw new Refusal(422, "VALIDATION_FAILED", "标签太多");
                for (int i = 0; i < tagIds.length(); i++) tagOf(uid, tagIds.getString(i));
                contact.put("tag_ids", tagIds);
            }
            if (body.has("note")) contact.put("note", text(body, "note", 0, 40));
            if (body.has("description")) contact.put("description", text(body, "description", 0, 200));
            contact.put("preference_version", contact.getInt("preference_version") + 1);
            return profile(uid, target);
        }
        if (p[0].equals("blocks") && p.length == 2 && method.equals("PUT")) {
            user(target);
            blocks(uid).put(target, now());
            contacts(uid).remove(target);
            contacts(target).remove(uid);
            return block(uid, target);
        }
        if (p[0].equals("blocks") && p.length == 2 && method.equals("DELETE")) {
            if (blocks(uid).remove(target) == null) throw notFound();
            return new JSONObject().put("uid", target).put("blocked", false);
        }
        if (path.equals("me/profile") && method.equals("PATCH")) {
            JSONObject profile = profiles.get(uid);
            version(body, profile.getInt("version"));
            if (body.has("public_id")) {
                String value = body.getString("public_id");
                if (!value.matches("^[a-z][a-z0-9_]{3,31}$")) throw new Refusal(422, "VALIDATION_FAILED", "号码格式不正确");
                if (!value.equals(profile.getString("public_id"))) {
                    if (owner(value) != null) throw new Refusal(422, "PUBLIC_ID_TAKEN", "这个号码已被占用");
                    if (profile.getLong("public_id_next_change_at") > now())
                        throw new Refusal(422, "PUBLIC_ID_CHANGE_TOO_SOON", "30 天内只能修改一次号码");
                    profile.put("public_id", value).put("public_id_next_change_at", now() + 30L * 24 * 3600);
                }
            }
            if (body.has("nickname")) profile.put("nickname", text(body, "nickname", 1, 40));
            if (body.has("bio")) profile.put("bio", text(body, "bio", 0, 100));
            if (body.has("region")) profile.put("region", text(body, "region", 0, 40));
            profile.put("version", profile.getInt("version") + 1);
            return myProfile(uid);
        }
        if (path.equals("me/status") && (method.equals("PUT") || method.equals("DELETE"))) {
            JSONObject status = statuses.get(uid);
            version(body, status.getInt("version"));
            if (method.equals("PUT")) {
                String kind = body.getString("kind"), visibility = body.getString("visibility"), expiry = body.getString("expiry");
                if (!kind.matches("online|busy|away|dnd") || !visibility.matches("friends|self") || !expiry.matches("today|week|permanent"))
                    throw new Refusal(422, "VALIDATION_FAILED", "状态设置不正确");
                LocalDate today = LocalDate.now(BEIJING);
                long expires = expiry.equals("permanent") ? 0 : (expiry.equals("today") ? today.plusDays(1)
                        : today.with(TemporalAdjusters.next(DayOfWeek.MONDAY))).atStartOfDay(BEIJING).toEpochSecond();
                status.put("active", true).put("kind", kind).put("text", text(body, "text", 0, 40))
                        .put("visibility", visibility).put("expires_at", expires);
            } else {
                status.put("active", false);
            }
            status.put("version", status.getInt("version") + 1);
            return status(uid);
        }
        if (path.equals("tags") && method.equals("POST")) {
            String name = text(body, "name", 1, 20);
            for (JSONObject tag : tags(uid).values()) if (tag.getString("name").equals(name)) throw new Refusal(422, "VALIDATION_FAILED", "标签已存在");
            JSONObject tag = new JSONObject().put("id", "tag" + hex(6)).put("name", name).put("version", 1);
            tags(uid).put(tag.getString("id"), tag);
            return tag(uid, tag, true);
        }
        if (p[0].equals("tags") && p.length >= 2) {
            JSONObject tag = tagOf(uid, target);
            version(body, tag.getInt("version"));
            if (p.length == 3 && p[2].equals("members") && method.equals("PATCH")) {
                JSONArray add = body.optJSONArray("add_uids"), remove = body.optJSONArray("remove_uids");
                for (int i = 0; add != null && i < add.length(); i++) {
                    JSONObject contact = contacts(uid).get(add.getString(i));
                    if (contact == null) throw new Refusal(422, "VALIDATION_FAILED", "只能添加好友");
                    if (!contains(contact.getJSONArray("tag_ids"), target)) contact.getJSONArray("tag_ids").put(target);
                }
                for (int i = 0; remove != null && i < remove.length(); i++) {
                    JSONObject contact = contacts(uid).get(remove.getString(i));
                    if (contact != null) contact.put("tag_ids", without(contact.getJSONArray("tag_ids"), target));
                }
            } else if (p.length == 3 && p[2].equals("merge") && method.equals("POST")) {
                JSONObject into = tagOf(uid, body.getString("target_id"));
                if (into == tag) throw new Refusal(422, "VALIDATION_FAILED", "不能合并到自身");
                if (body.optInt("target_version", -1) != into.getInt("version"))
                    throw new Refusal(409, "VERSION_CONFLICT", "内容已变化，请刷新后重试");
                for (JSONObject contact : contacts(uid).values()) {
                    JSONArray ids = contact.getJSONArray("tag_ids");
                    if (contains(ids, target)) {
                        contact.put("tag_ids", ids = without(ids, target));
                        if (!contains(ids, into.getString("id"))) ids.put(into.getString("id"));
                    }
                }
                tags(uid).remove(target);
                into.put("version", into.getInt("version") + 1);
                return tag(uid, into, true);
            } else if (p.length == 2 && method.equals("PATCH")) {
                tag.put("name", text(body, "name", 1, 20));
            } else if (p.length == 2 && method.equals("DELETE")) {
                for (JSONObject contact : contacts(uid).values()) contact.put("tag_ids", without(contact.getJSONArray("tag_ids"), target));
                tags(uid).remove(target);
                return new JSONObject().put("id", target).put("deleted", true);
            } else {
                throw notFound();
            }
            tag.put("version", tag.getInt("version") + 1);
            return tag(uid, tag, true);
        }
        if (path.equals("me/card")) return card(uid, true);
        if (path.matches("me/media/(avatar|cover)(/.*)?") && (method.equals("POST") || method.equals("PUT"))) {
            String purpose = p[2];
            JSONObject profile = profiles.get(uid);
            version(body, profile.getInt("version"));
            byte[] image = jpeg(body);
            if (image == null) throw new Refusal(422, "VALIDATION_FAILED", "没有收到图片");
            if (image.length > 512 * 1024) throw new Refusal(413, "MEDIA_TOO_LARGE", "图片太大");
            StringBuilder digest = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(image)) digest.append(String.format("%02x", b & 0xff));
            String url = PREFIX + "media/" + uid + "/" + purpose + "/" + digest;
            media.put(url.substring(PREFIX.length()), image);
            profile.put(purpose, url).put("version", profile.getInt("version") + 1);
            return new JSONObject().put("uid", uid).put("purpose", purpose).put("digest", digest.toString()).put("url", url);
        }
        throw notFound();
    }

    static JSONObject contact(String note, String description, JSONArray tagIds) throws JSONException {
        return new JSONObject().put("note", note).put("description", description).put("tag_ids", tagIds)
                .put("preference_version", 1).put("created_at", now());
    }

    static JSONArray without(JSONArray array, String value) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < array.length(); i++) if (!value.equals(array.optString(i))) out.put(array.opt(i));
        return out;
    }

    /** The image of an upload: the first string field that decodes from base64 to JPEG bytes. */
    static byte[] jpeg(JSONObject body) {
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            Object value = body.opt(it.next());
            if (!(value instanceof String)) continue;
            for (Base64.Decoder decoder : new Base64.Decoder[] {Base64.getDecoder(), Base64.getUrlDecoder(), Base64.getMimeDecoder()}) {
                try {
                    byte[] bytes = decoder.decode((String) value);
                    if (bytes.length > 3 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8 && (bytes[2] & 0xff) == 0xFF) return bytes;
                } catch (IllegalArgumentException ignored) {
                    // Not this alphabet: try the next one.
                }
            }
        }
        return null;
    }
}

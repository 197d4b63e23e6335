// Stand-in chat server (not the real service): answers the chat SDK replacement on loopback.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in chat server: JSON requests over a WebSocket ({"id", "op", ...}), each answered by
 * {"id", "code", "text", "reason", "params"}; a topic's new messages ({"data"}) and deletions for
 * everybody ({"pres"}) go out to its members on their own. It keeps accounts, tokens, topics and messages in
 * memory and computes every answer from them.
 */
public final class ChatServer extends WebSocketServer {
    private static final long TOKEN_LIFE = 14L * 24 * 3600 * 1000;
    private static final String OWNER = "JRWPASDO";
    private static final String MEMBER = "JRWPS";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> logins = new HashMap<>();
    /** Token to {uid, expiry}. */
    private final Map<String, Object[]> tokens = new HashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    /** Connections whose login waits for credentials to be confirmed, to the uid it authenticated. */
    private final Map<WebSocket, String> pending = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    public ChatServer(InetSocketAddress address) {
        super(address);
        setReuseAddr(true);
    }

    /** Starts serving and waits until the port is bound. */
    public void begin() throws Exception {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("chat server did not start");
        }
        if (startError != null) {
            throw startError;
        }
    }

    /** Creates an account that can sign in with login and password; returns its uid. */
    public synchronized String createAccount(String login, String password, String name) {
        if (login == null || login.isEmpty() || logins.containsKey(login)) {
            throw new IllegalArgumentException("login taken or empty: " + login);
        }
        String uid;
        do {
            uid = "usr" + randomText(8);
        } while (accounts.containsKey(uid));
        Account a = new Account(uid, login, password, name);
        accounts.put(uid, a);
        logins.put(login, a);
        return uid;
    }

    /** The account with this uid, or null. */
    public synchronized Account account(String uid) {
        return uid == null ? null : accounts.get(uid);
    }

    /** A fresh token for the account with this uid, as a login gives it. */
    public synchronized String issueToken(String uid) throws JSONException {
        return session(accounts.get(uid)).getString("token");
    }

    /** The uid that a token issued here belongs to, or null when it is unknown or expired. */
    public synchronized String tokenOwner(String token) {
        Object[] t = token == null ? null : tokens.get(token);
        return t == null || (long) t[1] < System.currentTimeMillis() ? null : (String) t[0];
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        pending.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        if (conn == null) {
            startError = e;
            started.countDown();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JSONObject reply;
        String id = null;
        try {
            JSONObject req = new JSONObject(text);
            id = req.optString("id");
            synchronized (this) {
                reply = handle(conn, req);
            }
        } catch (JSONException | RuntimeException e) {
            reply = error(400, "malformed request", null);
        }
        conn.send(json("id", id, "code", reply.opt("code"), "text", reply.opt("text"),
                "reason", reply.opt("reason"), "params", reply.opt("params")).toString());
    }

    private JSONObject handle(WebSocket conn, JSONObject req) throws JSONException {
        String op = req.optString("op");
        String me = conn.getAttachment();
        switch (op) {
            case "hi":
                return reply(201, "created", json("ver", "0.1"));
            case "login":
                return login(conn, req);
            case "acc":
                return account(conn, req, me);
            default:
        }
        if (me == null) {
            return error(401, "authentication required", "auth");
        }
        String name = req.optString("topic");
        if (name.equals("me")) {
            return meTopic(op, req, accounts.get(me));
        }
        Room room = find(name, me);
        if (op.equals("sub") && (room == null || !room.subs.containsKey(me))) {
            Room made = create(name, me, room, req);
            room = made != null ? made : room;
        }
        if (room == null || !room.subs.containsKey(me)) {
            return error(room == null ? 404 : 403, room == null ? "topic not found" : "permission denied", null);
        }
        switch (op) {
            case "sub":
                return reply(200, "ok", meta(req.optString("get"), room, me));
            case "get":
                return reply(200, "ok", meta(req.optString("what"), room, me));
            case "set":
                return set(req, room, me);
            case "pub":
                return publish(conn, req, room, me);
            case "del":
                return delete(conn, req, room, me);
            default:
                return error(400, "unknown request", null);
        }
    }

    private JSONObject login(WebSocket conn, JSONObject req) throws JSONException {
        Account a = authenticate(req.optString("scheme"), req.optString("secret"));
        if (a == null) {
            return error(401, "authentication failed", "auth");
        }
        JSONArray responses = req.optJSONArray("cred");
        for (JSONObject cred : a.creds) {
            for (int i = 0; responses != null && i < responses.length(); i++) {
                JSONObject r = responses.getJSONObject(i);
                if (r.optString("meth").equals(cred.optString("meth")) && r.optString("resp").equals(cred.optString("code"))) {
                    cred.put("done", true);
                }
            }
        }
        return signIn(conn, a);
    }

    /**
     * Signs the connection in as the account, or, while a credential is unconfirmed, answers 300
     * with those credentials and keeps the account waiting on the connection for their codes.
     */
    private JSONObject signIn(WebSocket conn, Account a) throws JSONException {
        JSONArray unconfirmed = new JSONArray();
        for (JSONObject cred : a.creds) {
            if (!cred.optBoolean("done")) {
                unconfirmed.put(json("meth", cred.optString("meth"), "val", cred.optString("val")));
            }
        }
        if (unconfirmed.length() > 0) {
            pending.put(conn, a.uid);
            return reply(300, "validate credentials", json("cred", unconfirmed));
        }
        pending.remove(conn);
        conn.setAttachment(a.uid);
        return reply(200, "ok", session(a));
    }

    /** Updates the signed-in account, or the one that tmpscheme/tmpsecret authenticate. */
    private JSONObject account(WebSocket conn, JSONObject req, String me) throws JSONException {
        Account a = req.has("tmpscheme") ? authenticate(req.optString("tmpscheme"), req.optString("tmpsecret"))
                : accounts.get(me != null ? me : pending.get(conn));
        if (a == null) {
            return error(401, "authentication required", "auth");
        }
        if (req.has("user") && !req.optString("user").equals(a.uid)) {
            return error(403, "permission denied", null);
        }
        if (req.has("secret")) {
            String[] basic = basic(req.optString("secret"));
            // The login part may be left empty; it can't name another account.
            if (basic == null || basic[1].isEmpty() || !(basic[0].isEmpty() || basic[0].equals(a.login))) {
                return error(400, "malformed secret", "auth");
            }
            a.password = basic[1];
        }
        JSONArray tags = req.optJSONArray("tags");
        if (tags != null) {
            a.tags = strings(tags);
        }
        JSONArray creds = req.optJSONArray("cred");
        for (int i = 0; creds != null && i < creds.length(); i++) {
            JSONObject c = creds.getJSONObject(i);
            if (!c.has("resp")) {
                addCredential(a, c.optString("meth"), c.optString("val"));
            } else if (!confirm(a, c)) {
                return error(400, "wrong confirmation code", "cred");
            }
        }
        if (req.optBoolean("login")) {
            return signIn(conn, a);
        }
        return reply(200, "ok", json("user", a.uid));
    }

    private JSONObject meTopic(String op, JSONObject req, Account a) throws JSONException {
        switch (op) {
            case "sub":
                return reply(200, "ok", meta(req.optString("get"), null, a.uid));
            case "get":
                return reply(200, "ok", meta(req.optString("what"), null, a.uid));
            case "set":
                JSONObject desc = req.optJSONObject("desc");
                if (desc != null && desc.optJSONObject("public") != null) {
                    a.name = desc.optJSONObject("public").optString("fn", a.name);
                    a.updated = System.currentTimeMillis();
                }
                if (req.optJSONArray("tags") != null) {
                    a.tags = strings(req.optJSONArray("tags"));
                }
                return reply(200, "ok", meta("desc tags", null, a.uid));
            case "del":
                JSONObject cred = req.optJSONObject("cred");
                if (!"cred".equals(req.optString("what")) || cred == null) {
                    return error(400, "unknown request", null);
                }
                boolean removed = a.creds.removeIf(c -> c.optString("meth").equals(cred.optString("meth"))
                        && c.optString("val").equals(cred.optString("val")));
                return removed ? reply(200, "ok", meta("cred", null, a.uid)) : error(404, "credential not found", null);
            default:
                return error(400, "unknown request", null);
        }
    }

    /** Makes the topic a sub asks for: "new" (a group), "slf", a P2P chat with an existing user. */
    private Room create(String name, String me, Room existing, JSONObject req) throws JSONException {
        Room room;
        if (existing != null && existing.type.equals("p2p")) {
            // A P2P chat that this side left is joined again.
            existing.subs.put(me, new String[]{"JRWPAD", "JRWPAD"});
            return existing;
        } else if (existing != null) {
            return null;
        } else if (name.equals("new")) {
            room = new Room("grp" + randomText(8), "grp");
            room.subs.put(me, new String[]{OWNER, OWNER});
            JSONObject desc = req.optJSONObject("desc");
            room.pub = desc == null ? null : desc.optJSONObject("public");
        } else if (name.equals("slf")) {
            room = new Room("slf" + me, "slf");
            room.subs.put(me, new String[]{"JRWPDO", "JRWPDO"});
        } else if (name.startsWith("usr") && accounts.containsKey(name) && !name.equals(me)) {
            room = new Room(p2pKey(me, name), "p2p");
            room.subs.put(me, new String[]{"JRWPAD", "JRWPAD"});
            room.subs.put(name, new String[]{"JRWPAD", "JRWPAD"});
        } else {
            return null;
        }
        rooms.put(room.key, room);
        return room;
    }

    private JSONObject set(JSONObject req, Room room, String me) throws JSONException {
        JSONObject desc = req.optJSONObject("desc");
        if ((desc != null || req.has("tags")) && !room.can(me, 'O')) {
            return error(403, "permission denied", null);
        }
        if (desc != null && desc.has("public")) {
            room.pub = desc.optJSONObject("public");
            room.updated = System.currentTimeMillis();
        }
        if (req.has("tags")) {
            room.tags = strings(req.getJSONArray("tags"));
        }
        JSONObject aux = req.optJSONObject("aux");
        if (aux != null) {
            if (!room.can(me, 'W')) {
                return error(403, "permission denied", null);
            }
            for (Iterator<String> keys = aux.keys(); keys.hasNext(); ) {
                String key = keys.next();
                room.aux.put(key, aux.get(key));
            }
        }
        JSONObject sub = req.optJSONObject("sub");
        if (sub != null) {
            String user = sub.optString("user", me);
            String mode = sub.optString("mode", null);
            if (user.equals(me)) {
                room.subs.get(me)[0] = mode == null ? room.subs.get(me)[1] : mode;
            } else if (!room.type.equals("grp") || !room.can(me, 'A') || room.can(user, 'O')
                    || mode != null && mode.indexOf('O') >= 0 && !room.can(me, 'O')) {
                // Managers set members' access; only the owner hands on ownership, and nobody else changes the owner's.
                return error(403, "permission denied", null);
            } else if (!accounts.containsKey(user)) {
                return error(404, "user not found", null);
            } else {
                String given = mode == null ? MEMBER : mode;
                room.subs.put(user, new String[]{given, given});
                if (given.indexOf('O') >= 0) {
                    // A group has one owner: handing it over leaves the old owner a manager.
                    String[] mine = room.subs.get(me);
                    room.subs.put(me, new String[]{mine[0].replace("O", ""), mine[1].replace("O", "")});
                }
            }
        }
        return reply(200, "ok", meta("desc sub tags aux", room, me));
    }

    /** Stores a message; head.replace names the seq id of the sender's own message it edits. */
    private JSONObject publish(WebSocket conn, JSONObject req, Room room, String me) throws JSONException {
        if (!room.can(me, 'W')) {
            return error(403, "permission denied", null);
        }
        JSONObject head = req.optJSONObject("head");
        if (head != null && head.has("replace")) {
            JSONObject replaced = message(room, head.optInt("replace"));
            if (replaced == null || !me.equals(replaced.optString("from"))) {
                return error(replaced == null ? 404 : 403, replaced == null ? "message not found" : "permission denied", null);
            }
        }
        long ts = System.currentTimeMillis();
        JSONObject message = json("seq", ++room.seq, "from", me, "ts", ts, "content", req.opt("content"), "head", head);
        room.messages.add(message);
        broadcast(conn, room, "data", message);
        return reply(202, "accepted", json("seq", room.seq, "ts", ts));
    }

    private JSONObject delete(WebSocket conn, JSONObject req, Room room, String me) throws JSONException {
        switch (req.optString("what")) {
            case "msg": {
                boolean hard = req.optBoolean("hard");
                if (hard && !room.can(me, 'D')) {
                    return error(403, "permission denied", null);
                }
                JSONArray ranges = req.optJSONArray("delseq");
                int count = 0;
                for (int i = 0; ranges != null && i < ranges.length(); i++) {
                    JSONObject r = ranges.getJSONObject(i);
                    for (Iterator<JSONObject> it = room.messages.iterator(); it.hasNext(); ) {
                        int seq = it.next().optInt("seq");
                        if (seq < r.optInt("low") || seq >= r.optInt("hi")) {
                            continue;
                        }
                        count++;
                        if (hard) {
                            it.remove();
                        } else {
                            room.hidden.computeIfAbsent(seq, s -> new HashSet<>()).add(me);
                        }
                    }
                }
                if (hard) {
                    broadcast(conn, room, "pres", json("what", "del", "delseq", ranges));
                }
                return reply(200, "ok", json("count", count));
            }
            case "topic":
                // The owner deletes the group for all; anyone else leaves it.
                if (room.can(me, 'O') && room.type.equals("grp") || room.subs.size() == 1) {
                    rooms.remove(room.key);
                } else {
                    room.subs.remove(me);
                }
                return reply(200, "ok", null);
            case "sub": {
                String user = req.optString("user");
                if (!user.equals(me) && !room.can(me, 'A') || room.can(user, 'O')) {
                    return error(403, "permission denied", null);
                }
                if (room.subs.remove(user) == null) {
                    return error(404, "not a member", null);
                }
                return reply(200, "ok", meta("sub", room, me));
            }
            default:
                return error(400, "unknown request", null);
        }
    }

    /**
     * Sends a packet of the room ({kind: {..., topic}}) to the connections of every member but the
     * one it came from, which has the reply; each gets the topic under its own name for it.
     */
    private void broadcast(WebSocket from, Room room, String kind, JSONObject packet) throws JSONException {
        for (WebSocket c : getConnections()) {
            String uid = c.getAttachment();
            if (c != from && uid != null && room.subs.containsKey(uid)) {
                c.send(json(kind, new JSONObject(packet.toString()).put("topic", nameFor(room, uid))).toString());
            }
        }
    }

    /** The parts of a topic's metadata that what names: desc, sub, tags, aux, data. Room null: "me". */
    private JSONObject meta(String what, Room room, String me) throws JSONException {
        Account self = accounts.get(me);
        JSONObject p = json("topic", room == null ? "me" : nameFor(room, me));
        if (what.contains("desc")) {
            p.put("desc", room == null ? json("public", card(self), "updated", self.updated, "acs", acs(OWNER, OWNER))
                    : describe(room, me));
        }
        if (what.contains("sub")) {
            JSONArray subs = new JSONArray();
            if (room == null) {
                for (Room r : rooms.values()) {
                    if (r.subs.containsKey(me)) {
                        subs.put(describe(r, me).put("topic", nameFor(r, me)));
                    }
                }
            } else {
                for (Map.Entry<String, String[]> e : room.subs.entrySet()) {
                    subs.put(json("user", e.getKey(), "acs", acs(e.getValue()[0], e.getValue()[1]), "public", card(accounts.get(e.getKey()))));
                }
            }
            p.put("sub", subs);
        }
        if (what.contains("tags")) {
            p.put("tags", new JSONArray(room == null ? self.tags : room.tags));
        }
        if (what.contains("cred") && room == null) {
            JSONArray creds = new JSONArray();
            for (JSONObject c : self.creds) {
                creds.put(json("meth", c.optString("meth"), "val", c.optString("val"), "done", c.optBoolean("done")));
            }
            p.put("cred", creds);
        }
        if (what.contains("aux") && room != null) {
            p.put("aux", room.aux);
        }
        if (what.contains("data") && room != null) {
            JSONArray data = new JSONArray();
            for (JSONObject m : room.messages) {
                if (!room.hiddenFor(m.optInt("seq"), me)) {
                    data.put(m);
                }
            }
            p.put("data", data);
        }
        return p;
    }

    /** A topic's description as the member sees it: a P2P chat carries the peer's card. */
    private JSONObject describe(Room room, String me) throws JSONException {
        String[] acs = room.subs.get(me);
        Object pub = room.type.equals("p2p") ? card(accounts.get(nameFor(room, me)))
                : room.type.equals("slf") ? null : room.pub == null ? JSONObject.NULL : room.pub;
        return json("public", pub, "updated", room.updated, "acs", acs == null ? null : acs(acs[0], acs[1]));
    }

    private Account authenticate(String scheme, String secret) {
        if (scheme.equals("token")) {
            String uid = tokenOwner(secret);
            return uid == null ? null : accounts.get(uid);
        }
        String[] basic = scheme.equals("basic") ? basic(secret) : null;
        Account a = basic == null ? null : logins.get(basic[0]);
        return a != null && a.password.equals(basic[1]) ? a : null;
    }

    /** A fresh token for the account, with its expiry. */
    private JSONObject session(Account a) throws JSONException {
        String token = randomText(24);
        long expires = System.currentTimeMillis() + TOKEN_LIFE;
        tokens.put(token, new Object[]{a.uid, expires});
        return json("user", a.uid, "token", token, "expires", expires);
    }

    private void addCredential(Account a, String meth, String val) throws JSONException {
        String code = String.format("%06d", random.nextInt(1000000));
        a.creds.add(json("meth", meth, "val", val, "code", code, "done", false));
        // Stands in for the message that would carry the code: a line in the address's file in the
        // mail box directory (the setting standin.mailbox).
        try {
            Path box = Files.createDirectories(Path.of(System.getProperty("standin.mailbox", "target/standin/mailbox")));
            Files.writeString(box.resolve(val), code + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Confirms the account's credential with that val (and meth, when given) if resp is its code. */
    private static boolean confirm(Account a, JSONObject response) throws JSONException {
        for (JSONObject cred : a.creds) {
            if (cred.optString("val").equals(response.optString("val"))
                    && response.optString("meth", cred.optString("meth")).equals(cred.optString("meth"))
                    && cred.optString("code").equals(response.optString("resp"))) {
                cred.put("done", true);
                return true;
            }
        }
        return false;
    }

    private Room find(String name, String me) {
        if (name.equals("slf")) {
            return rooms.get("slf" + me);
        }
        return rooms.get(name.startsWith("usr") ? p2pKey(me, name) : name);
    }

    /** The topic's name for one member: the peer's uid for a P2P chat, "slf" for notes. */
    private static String nameFor(Room room, String me) {
        if (room.type.equals("p2p")) {
            String first = "usr" + room.key.substring(3, 14);
            return first.equals(me) ? "usr" + room.key.substring(14) : first;
        }
        return room.type.equals("slf") ? "slf" : room.key;
    }

    private static String p2pKey(String a, String b) {
        return a.compareTo(b) < 0 ? "p2p" + a.substring(3) + b.substring(3) : "p2p" + b.substring(3) + a.substring(3);
    }

    private static String[] basic(String secret) {
        try {
            String plain = new String(Base64.getDecoder().decode(secret), StandardCharsets.UTF_8);
            int colon = plain.indexOf(':');
            return colon < 0 ? null : new String[]{plain.substring(0, colon), plain.substring(colon + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static JSONObject card(Account a) {
        return a == null ? null : json("fn", a.name);
    }

    private static JSONObject acs(String want, String given) {
        return json("want", want, "given", given);
    }

    private static List<String> strings(JSONArray list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            out.add(list.optString(i));
        }
        return out;
    }

    private static JSONObject message(Room room, int seq) {
        for (JSONObject m : room.messages) {
            if (m.optInt("seq") == seq) {
                return m;
            }
        }
        return null;
    }

    private String randomText(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static JSONObject reply(int code, String text, JSONObject params) {
        return json("code", code, "text", text, "params", params);
    }

    private static JSONObject error(int code, String text, String reason) {
        return json("code", code, "text", text, "reason", reason);
    }

    /** A JSON object of alternating names and values; null values are left out. */
    private static JSONObject json(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int k = 0; k < keyValues.length; k += 2) {
                o.putOpt((String) keyValues[k], keyValues[k + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }
}

// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk;

import co.torvivia.tinodesdk.model.Credential;
import co.torvivia.tinodesdk.model.MsgRange;
import co.torvivia.tinodesdk.model.MsgServerCtrl;
import co.torvivia.tinodesdk.model.ServerMessage;
import co.torvivia.tinodesdk.model.TheCard;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat client: one WebSocket connection to the chat server carrying JSON requests, each
 * answered by one reply with the same id. Holds the signed-in account and the known topics.
 */
public class h {
    /** uid of the signed-in account. */
    public String A;
    /** Token issued at the last login. */
    public String B;
    /** When that token expires. */
    public Date C;
    /** Signed in on the current connection. */
    public boolean w;

    private final BiFunction<h, String, ? extends Topic> topicFactory;
    private final Class<? extends TheCard> pubClass;
    private final Map<String, Topic> topics = new ConcurrentHashMap<>();
    private final Map<String, f> replies = new ConcurrentHashMap<>();
    private final List<Object[]> queued = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private volatile WebSocketClient socket;
    private String host;
    private boolean tls;
    private String savedToken;
    private ServerMessage hello;

    /** The topics the account belongs to, as the "me" topic's subscriptions last listed them. */
    volatile List<Topic> listed = new ArrayList<>();

    /** Topics are made by topicFactory, public cards are read into pubClass. */
    public h(BiFunction<h, String, ? extends Topic> topicFactory, Class<? extends TheCard> pubClass) {
        this.topicFactory = topicFactory;
        this.pubClass = pubClass;
    }

    /** Remembers the token to sign in with on each connect. */
    public void O(String token) {
        savedToken = token;
    }

    /**
     * Connects to host ("name:port") unless already connected there, then signs in with the
     * remembered token, if any (w tells whether that worked). background is kept for the callers.
     */
    public synchronized f g(String hostName, boolean useTls, boolean background) {
        if (u() && hostName.equals(host) && useTls == tls) {
            f reply = new f();
            reply.resolve(hello);
            return reply;
        }
        disconnect();
        host = hostName;
        tls = useTls;
        f opened = new f();
        String id = String.valueOf(nextId.incrementAndGet());
        replies.put(id, opened);
        WebSocketClient ws = new WebSocketClient(URI.create((tls ? "wss://" : "ws://") + host + "/v0/channels")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                send(json("id", id, "op", "hi").toString());
            }

            @Override
            public void onMessage(String text) {
                received(text);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                closed(this);
            }

            @Override
            public void onError(Exception e) {
                // onClose follows and fails the waiting replies.
            }
        };
        socket = ws;
        ws.connect();
        String token = savedToken;
        return opened.g(hi -> {
            hello = hi;
            return token == null ? null : A("token", token, null).g(null, e -> null);
        }, null);
    }

    /** Connects again to the last host; reset drops the current connection first. */
    public f reconnect(boolean interactive, boolean reset) {
        if (host == null) {
            throw new NotConnectedException();
        }
        if (reset) {
            disconnect();
        }
        return g(host, tls, false);
    }

    /** Signs in: scheme "basic" with AuthScheme.encodeBasicToken(login, password), or "token". */
    public f A(String scheme, String secret, Credential[] creds) {
        return send("login", "scheme", scheme, "secret", secret, "cred", creds(creds)).g(this::signedIn, null);
    }

    /**
     * Updates an account (uid null: the signed-in one), authenticated by tmpScheme/tmpSecret when
     * given: its basic secret, tags and credentials; loginNow signs in as it.
     */
    public f c(String uid, String tmpScheme, String tmpSecret, String secret, boolean loginNow, String[] tags, Credential[] creds) {
        return send("acc", "user", uid, "tmpscheme", tmpScheme, "tmpsecret", tmpSecret, "scheme", "basic", "secret", secret,
                "login", loginNow, "tags", tags == null ? null : new JSONArray(Arrays.asList(tags)), "cred", creds(creds))
                .g(m -> loginNow ? signedIn(m) : null, null);
    }

    /** The account's own topic, "me". */
    public Topic n() {
        return topicFor("me");
    }

    /** The account's chats, as the server last listed them on subscribing "me". */
    public List<Topic> getTopics() {
        return listed;
    }

    @SuppressWarnings("unchecked")
    public <T extends Topic> T s(String name) {
        return (T) topics.get(name);
    }

    public <T extends Topic> T getTopic(String name) {
        return s(name);
    }

    /** Deletes a topic's messages by seq ranges: for everybody when hard, else for this account only. */
    public f i(String topic, MsgRange[] ranges, boolean hard) {
        JSONArray list = new JSONArray();
        for (MsgRange r : ranges) {
            list.put(json("low", r.low, "hi", r.hi));
        }
        return send("del", "what", "msg", "topic", topic, "delseq", list, "hard", hard);
    }

    public boolean u() {
        WebSocketClient ws = socket;
        return ws != null && ws.isOpen();
    }

    /** Splits comma-joined tags, trimmed, leaving out empty ones. */
    public String[] parseTags(String csv) {
        List<String> tags = new ArrayList<>();
        for (String tag : csv == null ? new String[0] : csv.split(",")) {
            if (!tag.trim().isEmpty()) {
                tags.add(tag.trim());
            }
        }
        return tags.toArray(new String[0]);
    }

    /** Joins tags with ","; null when there are none. */
    public static String W(String[] tags) {
        return tags == null || tags.length == 0 ? null : String.join(",", tags);
    }

    /** Whether a public value is the marker of a cleared one (a JSON null sent by the server). */
    public static boolean w(Object pub) {
        return pub == JSONObject.NULL;
    }

    /** Sends the member changes made since the last sync. */
    public h sync() {
        List<Object[]> sending;
        synchronized (queued) {
            sending = new ArrayList<>(queued);
            queued.clear();
        }
        for (Object[] item : sending) {
            transmit((JSONObject) item[0], (f) item[1]);
        }
        return this;
    }

    f send(String op, Object... keyValues) {
        return transmit(request(op, keyValues), new f());
    }

    f queue(String op, Object... keyValues) {
        f reply = new f();
        synchronized (queued) {
            queued.add(new Object[]{request(op, keyValues), reply});
        }
        return reply;
    }

    /** The topic of that name as this client knows it, made on first use ("new" for a group to create). */
    public Topic topicFor(String name) {
        return topics.computeIfAbsent(name, n -> topicFactory.apply(this, n));
    }

    void rename(Topic topic, String name) {
        topics.remove(topic.name, topic);
        topic.name = name;
        topics.put(name, topic);
    }

    void forget(Topic topic) {
        topics.remove(topic.name, topic);
    }

    /** A public card as the app's card type, the cleared marker as is. */
    Object pub(Object json) {
        if (!(json instanceof JSONObject)) {
            return json;
        }
        try {
            TheCard card = pubClass.getDeclaredConstructor().newInstance();
            card.fn = ((JSONObject) json).optString("fn", null);
            return card;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JSON object of alternating names and values; null values are left out. */
    static JSONObject json(Object... keyValues) {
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

    private static JSONObject request(String op, Object... keyValues) {
        try {
            return json(keyValues).put("op", op);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private f signedIn(ServerMessage m) {
        JSONObject p = m.ctrl.params;
        // A 300 (credentials to confirm) signs nobody in; the account's "me" learns which they are.
        if (m.ctrl.code == 300) {
            n().update(p);
        }
        if (m.ctrl.code < 300 && p.has("token")) {
            A = p.optString("user");
            B = p.optString("token");
            C = new Date(p.optLong("expires"));
            w = true;
        }
        return null;
    }

    private static JSONArray creds(Credential[] creds) {
        if (creds == null) {
            return null;
        }
        JSONArray list = new JSONArray();
        for (Credential c : creds) {
            list.put(json("meth", c.meth, "val", c.val, "resp", c.resp));
        }
        return list;
    }

    private f transmit(JSONObject message, f reply) {
        WebSocketClient ws = socket;
        if (ws == null || !ws.isOpen()) {
            throw new NotConnectedException();
        }
        String id = String.valueOf(nextId.incrementAndGet());
        replies.put(id, reply);
        try {
            ws.send(message.put("id", id).toString());
        } catch (JSONException | WebsocketNotConnectedException e) {
            replies.remove(id);
            throw new NotConnectedException();
        }
        return reply;
    }

    private void received(String text) {
        JSONObject m;
        try {
            m = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        JSONObject data = m.optJSONObject("data");
        JSONObject pres = m.optJSONObject("pres");
        if (data != null || pres != null) {
            // Sent by the server on its own: a message of a topic, or messages deleted for everybody.
            Topic topic = topicFor((data != null ? data : pres).optString("topic"));
            if (data != null) {
                topic.routeData(data);
            } else {
                topic.routeDeleted(pres.optJSONArray("delseq"));
            }
            return;
        }
        MsgServerCtrl ctrl = new MsgServerCtrl();
        ctrl.id = m.optString("id");
        ctrl.code = m.optInt("code");
        ctrl.text = m.optString("text");
        ctrl.params = m.optJSONObject("params") != null ? m.optJSONObject("params") : new JSONObject();
        f reply = replies.remove(ctrl.id);
        if (reply == null) {
            return;
        }
        if (ctrl.code >= 400) {
            reply.reject(new ServerResponseException(ctrl.code, ctrl.text, m.optString("reason", null)));
        } else {
            reply.resolve(new ServerMessage(ctrl));
        }
    }

    private synchronized void closed(WebSocketClient ws) {
        if (socket == ws) {
            disconnect();
        }
    }

    /** Drops the connection: the waiting replies fail with an IOException and topics are detached. */
    private synchronized void disconnect() {
        WebSocketClient ws = socket;
        socket = null;
        w = false;
        for (Topic t : topics.values()) {
            t.attached = 0;
        }
        for (String id : new ArrayList<>(replies.keySet())) {
            f reply = replies.remove(id);
            if (reply != null) {
                reply.reject(new IOException("connection to the chat server lost"));
            }
        }
        if (ws != null) {
            ws.close();
        }
    }
}

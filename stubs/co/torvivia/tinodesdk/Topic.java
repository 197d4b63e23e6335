// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk;

import co.torvivia.tinodesdk.model.Acs;
import co.torvivia.tinodesdk.model.Credential;
import co.torvivia.tinodesdk.model.Description;
import co.torvivia.tinodesdk.model.Drafty;
import co.torvivia.tinodesdk.model.MsgRange;
import co.torvivia.tinodesdk.model.MsgServerData;
import co.torvivia.tinodesdk.model.MsgSetMeta;
import co.torvivia.tinodesdk.model.Subscription;
import co.torvivia.tinodesdk.model.TheCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A topic of the chat server as this client knows it: "me" (the account), a P2P chat named by the
 * peer's uid, "slf" (own notes) or a group ("grp…"; "new" until the server names it).
 */
public class Topic {
    public enum TopicType { ME, SLF, P2P, GRP, UNKNOWN }

    public final h client;
    public String name;
    /** Above 0 while subscribed on the current connection. */
    public int attached;
    public Description description = new Description();
    public String[] tags;
    /** Aux data of the topic, such as "pins", the list of pinned seq ids. */
    public HashMap<String, Object> g = new HashMap<>();
    /** The account's credentials ("me" only), as the server last listed them. */
    public Credential[] creds = new Credential[0];
    private final Map<String, Subscription> members = new LinkedHashMap<>();
    /** Run, on the connection's thread, each time a reply has changed the topic's metadata. */
    public volatile Runnable metaListener;

    public Topic(h client, String name) {
        this.client = client;
        this.name = name;
    }

    public static TopicType typeOf(String name) {
        if (name == null) {
            return TopicType.UNKNOWN;
        }
        if (name.equals("me")) {
            return TopicType.ME;
        }
        if (name.startsWith("slf")) {
            return TopicType.SLF;
        }
        if (name.startsWith("usr")) {
            return TopicType.P2P;
        }
        return name.startsWith("grp") || name.startsWith("chn") || name.equals("new") ? TopicType.GRP : TopicType.UNKNOWN;
    }

    public static boolean isChannel(String name) {
        return name != null && name.startsWith("chn");
    }

    public boolean isSelfTopic() {
        return typeOf(name) == TopicType.SLF;
    }

    public boolean isOwner() {
        return description.acs != null && description.acs.isOwner();
    }

    public boolean isManager() {
        return description.acs != null && description.acs.isManager();
    }

    public synchronized Subscription getSubscription(String uid) {
        return members.get(uid);
    }

    /** The members, in the order the server lists them. */
    public synchronized Subscription[] getSubscriptions() {
        return members.values().toArray(new Subscription[0]);
    }

    /**
     * Attaches to the topic and reads its description, members, tags, aux data and messages ("me": and credentials); a group
     * not made yet ("new") is made with the public card its description holds.
     */
    public f subscribe() {
        Object card = name.equals("new") && description.pub instanceof TheCard ? h.json("fn", ((TheCard) description.pub).fn) : null;
        return client.send("sub", "topic", name, "get", "desc sub tags aux data cred", "desc", card == null ? null : h.json("public", card)).g(m -> {
            client.rename(this, m.ctrl.params.optString("topic", name));
            attached = 1;
            update(m.ctrl.params);
            JSONArray data = m.ctrl.params.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                routeData(data.optJSONObject(i));
            }
            return null;
        }, null);
    }

    public f delete() {
        return client.send("del", "what", "topic", "topic", name, "hard", true).g(m -> {
            client.forget(this);
            return null;
        }, null);
    }

    /** Sends a message to the topic; the reply's params carry its seq id and ts. */
    public f publish(Drafty content) {
        return publish(content, null);
    }

    /** Sends a message with a head: "reply" (the seq it answers), "replace" (the seq it edits) or "forwarded". */
    public f publish(Drafty content, JSONObject head) {
        return client.send("pub", "topic", name, "content", content.txt, "head", head);
    }

    /** A message of the topic arrived; the SDK keeps none itself, the app's topic stores it. */
    protected void onData(MsgServerData message) {
    }

    /** Messages of the topic in the ranges were deleted for everybody. */
    protected void onDeleted(MsgRange[] ranges) {
    }

    void routeData(JSONObject data) {
        MsgServerData m = new MsgServerData();
        m.seq = data.optInt("seq");
        m.from = data.optString("from", null);
        m.ts = new Date(data.optLong("ts"));
        m.content = new Drafty(data.optString("content"));
        m.head = data.optJSONObject("head");
        onData(m);
    }

    void routeDeleted(JSONArray ranges) {
        MsgRange[] list = new MsgRange[ranges == null ? 0 : ranges.length()];
        for (int i = 0; i < list.length; i++) {
            list[i] = new MsgRange(ranges.optJSONObject(i).optInt("low"), ranges.optJSONObject(i).optInt("hi"));
        }
        onDeleted(list);
    }

    public f setMeta(MsgSetMeta meta) {
        return client.send("set", "topic", name, "tags", meta.tags == null ? null : new JSONArray(Arrays.asList(meta.tags)),
                "aux", meta.aux == null ? null : new JSONObject(meta.aux))
                .g(m -> {
                    update(m.ctrl.params);
                    return null;
                }, null);
    }

    /** Adds the user as a member (mode null: the topic's default); sent on the client's sync(). */
    public f invite(String uid, String mode) {
        return client.queue("set", "topic", name, "sub", h.json("user", uid, "mode", mode)).g(this::updated, null);
    }

    /** Keeps (invites) or removes the member; sent on the client's sync(). */
    public f updateMember(String uid, boolean member) {
        return member ? invite(uid, null) : client.queue("del", "what", "sub", "topic", name, "user", uid).g(this::updated, null);
    }

    /** Deletes one of the account's credentials; a request of the "me" topic, whose reply lists those left. */
    public f deleteCredential(String meth, String val) {
        return client.send("del", "what", "cred", "topic", name, "cred", h.json("meth", meth, "val", val)).g(this::updated, null);
    }

    private f updated(co.torvivia.tinodesdk.model.ServerMessage m) {
        update(m.ctrl.params);
        return null;
    }

    /** Takes in the metadata that a reply carries: desc, sub, tags and aux, each when present. */
    synchronized void update(JSONObject params) {
        JSONObject desc = params.optJSONObject("desc");
        if (desc != null) {
            description = describe(desc);
        }
        JSONArray sub = params.optJSONArray("sub");
        if (sub != null && typeOf(name) != TopicType.ME) {
            members.clear();
        }
        List<Topic> listed = new ArrayList<>();
        for (int i = 0; sub != null && i < sub.length(); i++) {
            JSONObject entry = sub.optJSONObject(i);
            if (typeOf(name) == TopicType.ME) {
                // The account's own list: the topics it belongs to.
                Topic topic = client.topicFor(entry.optString("topic"));
                topic.description = describe(entry);
                listed.add(topic);
            } else {
                Subscription s = new Subscription();
                s.user = entry.optString("user");
                s.acs = acs(entry.optJSONObject("acs"));
                s.pub = client.pub(entry.opt("public"));
                members.put(s.user, s);
            }
        }
        if (sub != null && typeOf(name) == TopicType.ME) {
            client.listed = listed;
        }
        JSONArray tagList = params.optJSONArray("tags");
        if (tagList != null) {
            tags = new String[tagList.length()];
            for (int i = 0; i < tags.length; i++) {
                tags[i] = tagList.optString(i);
            }
        }
        JSONArray credList = params.optJSONArray("cred");
        if (credList != null) {
            creds = new Credential[credList.length()];
            for (int i = 0; i < creds.length; i++) {
                JSONObject c = credList.optJSONObject(i);
                creds[i] = new Credential(c.optString("meth"), c.optString("val"));
                creds[i].done = c.optBoolean("done");
            }
        }
        JSONObject aux = params.optJSONObject("aux");
        if (aux != null) {
            g.clear();
            for (Iterator<String> keys = aux.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = aux.opt(key);
                if (value instanceof JSONArray) {
                    List<Object> list = new ArrayList<>();
                    for (int i = 0; i < ((JSONArray) value).length(); i++) {
                        list.add(((JSONArray) value).opt(i));
                    }
                    value = list;
                }
                g.put(key, value);
            }
        }
        Runnable changed = metaListener;
        if (changed != null) {
            changed.run();
        }
    }

    private Description describe(JSONObject desc) {
        Description d = new Description();
        d.updated = desc.has("updated") ? new Date(desc.optLong("updated")) : null;
        Object pub = client.pub(desc.opt("public"));
        // A cleared card arrives as the deleted marker; the topic then holds none.
        d.pub = h.w(pub) ? null : pub;
        d.acs = acs(desc.optJSONObject("acs"));
        return d;
    }

    private static Acs acs(JSONObject acs) {
        return acs == null ? null : new Acs(acs.optString("want"), acs.optString("given"));
    }
}

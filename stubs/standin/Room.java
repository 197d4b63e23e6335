// Stand-in chat server (not the real service): a topic it keeps.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/** A topic of the stand-in chat server: a P2P chat, a user's notes ("slf") or a group. */
public final class Room {
    public final String key;
    /** "p2p", "slf" or "grp". */
    public final String type;
    /** The group's public card; P2P chats show the peer's. */
    public JSONObject pub;
    public long updated = System.currentTimeMillis();
    /** Member uid to {want, given} access. */
    public final Map<String, String[]> subs = new LinkedHashMap<>();
    public List<String> tags = new ArrayList<>();
    public final JSONObject aux = new JSONObject();
    /** Each {seq, from, ts, content, head}; a hard delete removes it. */
    public final List<JSONObject> messages = new ArrayList<>();
    /** Seq id to the members who deleted it for themselves. */
    public final Map<Integer, Set<String>> hidden = new HashMap<>();
    public int seq;

    public Room(String key, String type) {
        this.key = key;
        this.type = type;
    }

    /** Whether the member has the right (a letter of the access mode) both wanted and given. */
    public boolean can(String uid, char right) {
        String[] acs = subs.get(uid);
        // The owner may do what a manager may.
        return acs != null && (acs[0].indexOf(right) >= 0 && acs[1].indexOf(right) >= 0 || right == 'A' && can(uid, 'O'));
    }

    public boolean hiddenFor(int seq, String uid) {
        return hidden.getOrDefault(seq, new HashSet<>()).contains(uid);
    }
}

// Stand-in chat server (not the real service): an account it keeps.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** An account of the stand-in chat server. */
public final class Account {
    public final String uid;
    public final String login;
    public String password;
    public String name;
    public long updated = System.currentTimeMillis();
    public List<String> tags = new ArrayList<>();
    /** Each {meth, val, code, done}: code is what confirms it. */
    public final List<JSONObject> creds = new ArrayList<>();

    public Account(String uid, String login, String password, String name) {
        this.uid = uid;
        this.login = login;
        this.password = password;
        this.name = name;
    }
}

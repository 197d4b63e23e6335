// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

import java.util.Date;

import org.json.JSONObject;

/** A message of a topic: its seq id, sender, time, content and head (reply, replace, forwarded). */
public class MsgServerData {
    public int seq;
    public String from;
    public Date ts;
    public Drafty content;
    public JSONObject head;
}

// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

import org.json.JSONObject;

/** The server's answer to one request: code, text and the values it returns. */
public class MsgServerCtrl {
    public String id;
    public int code;
    public String text;
    public JSONObject params;
}

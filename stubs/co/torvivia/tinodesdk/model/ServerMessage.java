// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

/** A message from the chat server; the answer to a request sits in ctrl. */
public class ServerMessage {
    public MsgServerCtrl ctrl;

    public ServerMessage(MsgServerCtrl ctrl) {
        this.ctrl = ctrl;
    }
}

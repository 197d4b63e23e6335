// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk;

/** A request was made while there is no connection to the chat server. Unchecked, as callers catch it around plain calls. */
public class NotConnectedException extends RuntimeException {
    public NotConnectedException() {
        super("not connected");
    }
}

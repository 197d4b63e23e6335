// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk;

/** A topic request was made while connected but not attached to the topic. */
public class NotSubscribedException extends RuntimeException {
    public NotSubscribedException() {
        super("not subscribed");
    }
}

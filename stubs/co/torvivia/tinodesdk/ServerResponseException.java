// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk;

/** The chat server refused a request. Not an IOException: callers tell it apart from network failures. */
public class ServerResponseException extends Exception {
    private final int code;
    private final String reason;

    public ServerResponseException(int code, String text, String reason) {
        super(text);
        this.code = code;
        this.reason = reason;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}

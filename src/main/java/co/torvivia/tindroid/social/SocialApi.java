/*
 * Groups the social client's failure type, which bundles an HTTP status, an error code, a request
 * id and a retry hint with the message the user sees.
 */
package co.torvivia.tindroid.social;

/** The social service's client-side types: its failures, as the client reads them. */
public final class SocialApi {
    /**
     * No instances; only the nested type is used.
     */
    private SocialApi() {
    }

    /**
     * A failed social request: the HTTP status (0 when the client refused it before sending), the
     * error code, the message shown to the user verbatim, the server's request id and whether a
     * retry may succeed.
     */
    public static final class Failure extends Exception {
        public final int status;
        public final String code;
        public final String requestId;
        public final boolean retryable;

        /**
         * The message goes to Exception, so callers read it through getMessage; the other fields
         * are kept exactly as given, nulls included.
         */
        public Failure(int status, String code, String message, String requestId, boolean retryable) {
            super(message);
            this.status = status;
            this.code = code;
            this.requestId = requestId;
            this.retryable = retryable;
        }
    }
}

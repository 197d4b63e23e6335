/*
 * Holds the registration client's shared failure type, which carries the message for the screen
 * and whether the service itself refused the request.
 */
package co.torvivia.tindroid.social;

/** The invite registration client's shared types. */
public final class RegistrationCore {
    /**
     * Only a holder of nested types, so it is never instantiated.
     */
    private RegistrationCore() {}

    /** A registration step that failed, with the message the screen shows. */
    public static final class Failure extends Exception {
        /** True when the service answered that it refused the request ("accepted": false). */
        public final boolean rejected;

        /**
         * A failure found on the client side, never a refusal by the service.
         */
        public Failure(String message) {
            this(message, false);
        }

        public Failure(String message, boolean rejected) {
            super(message);
            this.rejected = rejected;
        }
    }
}

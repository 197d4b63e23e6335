/*
 * Carries the message of a failed session; the shared DEFAULT instance marks the cancelled case.
 */
package unnamed;

/** Why a session failed; DEFAULT stands for a cancelled one. */
public final class Failure {
    public static final Failure DEFAULT = new Failure("cancelled");

    public final String message;

    public Failure(String message) {
        this.message = message;
    }
}

/*
 * Holds one constant tag string; the class cannot be instantiated.
 */
package unnamed;

/** The log tag of the media controller code. */
public final class LogTag {
    public static final String NAME = "MediaController";

    private LogTag() {
    }
}

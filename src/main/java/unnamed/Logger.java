/*
 * A single-method sink that takes a tag and a message.
 */
package unnamed;

/** Writes debug lines. */
public interface Logger {
    void debug(String tag, String message);
}

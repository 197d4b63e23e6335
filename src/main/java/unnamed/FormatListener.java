/*
 * A single callback receiving the InputInfo that describes the frames arriving after it.
 */
package unnamed;

/**
 * Told the format of the frames that come in next.
 */
public interface FormatListener {
    void applyInputFormat(InputInfo info);
}

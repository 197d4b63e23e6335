/*
 * A single question: whether hardware bitmaps may be allocated right now.
 */
package unnamed;

/** Whether hardware bitmaps may be allocated at all right now. */
public interface BitmapAllowance {
    boolean isEnabled();
}

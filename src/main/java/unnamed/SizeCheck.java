/*
 * One boolean-returning method, so a lambda can implement the check.
 */
package unnamed;

/** Whether an image of the given size may use a hardware bitmap. */
public interface SizeCheck {
    boolean handleEvent(ImageSize size);
}

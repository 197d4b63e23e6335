/*
 * Holds a can-focus flag behind a setter and a getter.
 */
package unnamed;

/**
 * Holds whether focus may be taken.
 */
public interface CanFocusSource {
    void setCanFocus(boolean canFocus);

    boolean getCanFocus();
}

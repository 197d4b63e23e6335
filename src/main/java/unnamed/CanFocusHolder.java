/*
 * Process-wide holder of one canFocus flag kept in a static field shared by all callers. The field
 * starts as null, so reading before the first write throws IllegalStateException.
 */
package unnamed;

public final class CanFocusHolder implements CanFocusSource {
    public static Boolean canFocusState;

    public static final CanFocusHolder INSTANCE = new CanFocusHolder();

    @Override
    public final void setCanFocus(boolean canFocus) {
        canFocusState = canFocus;
    }

    @Override
    public final boolean getCanFocus() {
        Boolean bool = canFocusState;
        if (bool == null) throw new IllegalStateException("canFocus is read before it is written");
        return bool;
    }
}

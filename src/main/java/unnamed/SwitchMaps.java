/*
 * Lookup tables that map enum ordinals to small case numbers, for switch statements over
 * LayoutDirection and FocusStateImpl. Callers index a table by a constant's ordinal.
 */
package unnamed;

import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class SwitchMaps {
    public static final int[] LAYOUT_DIRECTION;
    public static final int[] FOCUS_STATE;

    static {
        // Each array is sized to its enum's current length, and any slot not assigned stays 0.
        // Each try catches NoSuchFieldError, so a constant missing at runtime leaves its slot 0
        // instead of failing class initialisation.
        int[] directions = new int[LayoutDirection.values().length];
        try {
            directions[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directions[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        LAYOUT_DIRECTION = directions;
        int[] focusStates = new int[FocusStateImpl.values().length];
        try {
            focusStates[FocusStateImpl.Active.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            focusStates[FocusStateImpl.ActiveParent.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            focusStates[FocusStateImpl.Captured.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            focusStates[FocusStateImpl.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        FOCUS_STATE = focusStates;
    }
}

/*
 * Maps each EnterExitState ordinal to a branch number: Visible 1, PreEnter 2, PostExit 3, with any
 * other ordinal left at 0.
 */
package unnamed;

import androidx.compose.animation.EnterExitState;

public abstract class EnterExitStateSwitchMap {
    public static final int[] ENTER_EXIT_STATE;

    static {
        int[] map = new int[EnterExitState.values().length];
        // Each guard lets a missing constant leave its slot at 0 instead of failing class
        // initialization.
        try {
            map[EnterExitState.Visible.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[EnterExitState.PreEnter.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[EnterExitState.PostExit.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        ENTER_EXIT_STATE = map;
    }
}

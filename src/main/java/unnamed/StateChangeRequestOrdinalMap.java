/*
 * Fills the table once at class load, indexed by ordinal, so switches keep working if the enum's
 * constant order changes; constants not listed keep 0.
 */
package unnamed;

import androidx.compose.animation.StateChangeRequest;

/**
 * Maps {@link StateChangeRequest} constants to the case numbers used by switches over them.
 */
public abstract class StateChangeRequestOrdinalMap {
  public static final int[] STATE_CHANGE_REQUEST;

  static {
    int[] map = new int[StateChangeRequest.values().length];
    // Each entry has its own try, so a constant missing at run time leaves only its slot at 0.
    try {
      map[StateChangeRequest.NoMatchFound.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[StateChangeRequest.NoRequest.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[StateChangeRequest.MatchFound.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      map[StateChangeRequest.VisibleContentAbsentDuringTransition.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    STATE_CHANGE_REQUEST = map;
  }
}

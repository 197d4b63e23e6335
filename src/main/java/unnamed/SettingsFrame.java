/*
 * Stores settings by id, with one mask bit per id recording which were set, so an unset slot is
 * told apart from one set to 0.
 */
package unnamed;

/** HTTP/2 settings: ten slots by setting id, and a bit mask of the slots that are set. */
public final class SettingsFrame {
    /** Id of SETTINGS_INITIAL_WINDOW_SIZE. */
    public static final int INITIAL_WINDOW_SIZE = 7;

    public int setMask;
    public final int[] values = new int[10];

    /** Ids past the ten slots are ignored, as HTTP/2 asks of unknown settings. */
    public SettingsFrame set(int id, int value) {
        if (id >= 0 && id < values.length) {
            // For example, set(7, 1000) sets bit 7 (mask 0x80), so windowSize then returns 1000
            // instead of 65535.
            setMask |= 1 << id;
            values[id] = value;
        }
        return this;
    }

    /** The per-stream flow-control window: the peer's value if set, else the default 65535. */
    public int windowSize() {
        return (setMask & (1 << INITIAL_WINDOW_SIZE)) != 0 ? values[INITIAL_WINDOW_SIZE] : 65535;
    }
}

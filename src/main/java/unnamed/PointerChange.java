/*
 * Records one pointer's state at two moments: the current uptime, position and down flag beside
 * their previous values, with pressure, type, historical samples, scroll delta, flags and
 * classification. All fields are final and set once, so a change cannot be altered after it is
 * handed to input handlers.
 */
package unnamed;

import java.util.List;

/** A pointer's change between its previous and current state, as handed to input handlers. */
public final class PointerChange {
    public final long id;
    public final long uptime;
    public final long position;
    public final boolean down;
    public final float pressure;
    public final long previousUptime;
    public final long previousPosition;
    public final boolean previousDown;
    public final int type;
    public final List<Object> historical;
    public final long scrollDelta;
    public final long originalEventPosition;
    public final int flags;
    public final int classification;

    /**
     * Arguments map to fields in declared order; several are longs, so swapping uptime and
     * position still compiles. The historical list is stored as passed, not copied.
     */
    public PointerChange(long id, long uptime, long position, boolean down, float pressure, long previousUptime,
            long previousPosition, boolean previousDown, int type, List<Object> historical, long scrollDelta,
            long originalEventPosition, int flags, int classification) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.previousUptime = previousUptime;
        this.previousPosition = previousPosition;
        this.previousDown = previousDown;
        this.type = type;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.originalEventPosition = originalEventPosition;
        this.flags = flags;
        this.classification = classification;
    }
}

/*
 * Maps each window sequence number to a random UUID string, which this class never removes.
 */
package unnamed;

import java.util.HashMap;
import java.util.UUID;

/**
 * Gives each playback session (one window sequence of the timeline) an id of its own.
 */
public final class SessionManager {
    public final HashMap<Long, String> sessions = new HashMap<>();

    /** The id of the session that plays the period; the first call for a session makes its id. */
    public synchronized String sessionIdFor(MediaTimeline timeline, PeriodId periodId) {
        // Because the method is synchronized, concurrent first calls still agree: only one UUID is
        // ever stored per sequence number.
        return sessions.computeIfAbsent(periodId.windowSequenceNumber, sequence -> UUID.randomUUID().toString());
    }
}

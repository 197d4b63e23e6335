/*
 * Keeps listeners in a copy-on-write list, so they can be added or removed while an event is being
 * sent. Each send goes through the list as it stood when the send began.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.ObjLongConsumer;

/** Sends a player's analytics events, with the time they happened, to its listeners. */
public final class EventReporter {
    public final List<ObjLongConsumer<EventTask>> listeners = new CopyOnWriteArrayList<>();
    public int lastEventId;

    public long currentEventTime() {
        // Time since boot, counting deep sleep, so it never goes backwards when the wall clock is
        // changed.
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(long eventTime, int eventId, EventTask event) {
        // Stored before the listeners run, so a listener that reads lastEventId sees this event's
        // id.
        lastEventId = eventId;
        for (ObjLongConsumer<EventTask> listener : listeners) {
            listener.accept(event, eventTime);
        }
    }
}

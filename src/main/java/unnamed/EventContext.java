/*
 * Identifies where events go by backend name, and carries a priority that starts at DEFAULT.
 */
package unnamed;

import com.google.android.datatransport.Priority;

/**
 * The transport an event goes out on, at a priority; the store keeps a next upload time for each
 * transport.
 */
public final class EventContext {
    public final String backendName;
    public Priority priority = Priority.DEFAULT;

    public EventContext(String backendName) {
        this.backendName = backendName;
    }

    /** The same transport at another priority. */
    public EventContext withPriority(Priority priority) {
        // A new object is built, so the original keeps its priority and both can be held at once.
        EventContext context = new EventContext(backendName);
        context.priority = priority;
        return context;
    }
}

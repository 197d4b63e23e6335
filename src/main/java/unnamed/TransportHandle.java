/*
 * Wraps a datatransport TransportContext, the backend, extras and priority that its events are
 * sent with.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

/** A transport: the context (backend, extras, priority) its events are sent under. */
public final class TransportHandle {
    public final TransportContext context;

    public TransportHandle(TransportContext context) {
        this.context = context;
    }
}

/*
 * An immutable pairing of a MetricsStore and a Clock, both set once by the constructor.
 */
package unnamed;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Uploads stored events: the store it takes them from and the clock that times the next upload.
 */
public final class UploadCoordinator {
    public final MetricsStore eventStore;
    public final Clock clock;

    public UploadCoordinator(MetricsStore eventStore, Clock clock) {
        this.eventStore = eventStore;
        this.clock = clock;
    }
}

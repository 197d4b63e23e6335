/*
 * A singleton whose WorkScheduler records, per transport context, the attempt number last asked
 * for, instead of starting uploads.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The event delivery runtime: its scheduler keeps, per transport context, the attempt number of
 * the upload asked for; the uploads themselves are outside service work that isn't rebuilt.
 */
public final class DeliveryRuntime {
    private static final DeliveryRuntime INSTANCE = new DeliveryRuntime();

    /**
     * Guarded by its own monitor, so readers must synchronize on it too. Keys keep the order of
     * their first insertion.
     */
    public final Map<TransportContext, Integer> scheduled = new LinkedHashMap<>();
    public final WorkScheduler scheduler = new WorkScheduler() {
        @Override
        public void schedule(TransportContext context, int attemptNumber) {
            synchronized (scheduled) {
                // A later request for the same context replaces the earlier attempt number.
                scheduled.put(context, attemptNumber);
            }
        }

        @Override
        public void schedule(TransportContext context, int attemptNumber, boolean force) {
            // The force flag is ignored.
            schedule(context, attemptNumber);
        }
    };

    public static DeliveryRuntime getInstance() {
        return INSTANCE;
    }
}

/*
 * Mutable, unvalidated holder for a report's window, per-source metrics, global metrics and
 * namespace; every field stays null until it is assigned.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import java.util.List;

/**
 * The parts of a ClientMetrics report, gathered before it is built.
 */
public final class MetricsBuilder {
    public TimeWindow window;
    public List sourceMetrics;
    public GlobalMetrics globalMetrics;
    public String namespace;
}

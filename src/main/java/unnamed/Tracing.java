/*
 * Sets a named system trace counter to an int; the arguments come in the reverse of Trace's order.
 */
package unnamed;

import android.os.Trace;

/** System trace counters. */
public final class Tracing {
    private Tracing() {
    }

    public static void traceCounter(int value, String name) {
        Trace.setCounter(name, value);
    }
}

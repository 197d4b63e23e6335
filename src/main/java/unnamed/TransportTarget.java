/*
 * Names a backend; TransportEventScheduler groups stored events by this name.
 */
package unnamed;

/** Where a transport event goes: the name of the registered backend that sends it. */
public final class TransportTarget {
    public final String backendName;

    public TransportTarget(String backendName) {
        this.backendName = backendName;
    }
}

/*
 * On construction, the component increments its host's componentCount. initialize runs
 * doInitialize once. Only a false result notifies the host and sets initialized; a true result
 * leaves it uninitialized, so initialize may run again.
 */
package unnamed;

public abstract class LazyInitializer extends HostedComponent {
    public boolean initialized;

    public LazyInitializer(ComponentHost host) {
        super(host);
        host.componentCount++;
    }

    public abstract boolean doInitialize();

    public final void initialize() {
        if (!initialized) {
            if (!doInitialize()) {
                host.onComponentInitialized();
                initialized = true;
            }
        } else {
            // Calling initialize after it has succeeded is reported through Checks.illegalState.
            Checks.illegalState("Can't initialize twice");
        }
    }

    public final void checkInitialized() {
        if (!initialized) {
            Checks.illegalState("Not initialized");
        }
    }
}

/*
 * Pairs a listener with the executor it runs on, as a value whose equality rests on the identity
 * of both.
 */
package unnamed;

public final class ListenerWrapper {
    public final WrappedListener listener;
    public final CallbackExecutor executor;

    public ListenerWrapper(WrappedListener listener, CallbackExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListenerWrapper)) {
            return false;
        }
        ListenerWrapper listenerWrapper = (ListenerWrapper) obj;
        // Compares by reference, not equals, so two wrappers match only when they hold the very
        // same listener and executor instances.
        return this.listener == listenerWrapper.listener && this.executor == listenerWrapper.executor;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here; equal wrappers hold the same instances and so give
        // the same hash.
        return executor.hashCode() + (listener.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ListenerWrapper(listener=" + listener + ", executor=" + executor + ")";
    }
}

/*
 * An interface whose session host comes from getKeys(), so isEmpty() is true when that host's
 * count() is zero. The other defaults return fixed values or do nothing: the DEFAULT policy, not
 * loading, and active.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public interface DataSource2 extends ComponentSource, HostProvider {
    @Override
    default SessionHost getSessionHost() {
        // Implementers supply getKeys() and need not override this method.
        return getKeys();
    }

    SourceHandle getSource();

    CallbackSink getRecords();

    void addAll(Collection items);

    void addAllList(ArrayList items);

    Result2 release();

    SurfaceSessionHost getKeys();

    default boolean isEmpty() {
        return getSessionHost().count() == 0;
    }

    default SessionPolicy getDefaultPolicy() {
        return SessionPolicies.DEFAULT;
    }

    default void setPolicy(SessionPolicy policy) {
    }

    default void setEnabled(boolean enabled) {
    }

    default boolean isLoading() {
        return false;
    }

    default void reset() {
    }

    default boolean isActive() {
        return true;
    }

    default void setPaused(boolean pause) {
    }
}

/*
 * Callers must hold lock while touching entries, because the ArrayList is not synchronized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The observers of context requests (RequestObserver), guarded by lock. */
public final class Registry {
    public final Object lock = new Object();
    public final List<Object> entries = new ArrayList<>();
}

/*
 * Keeps its listeners in a copy-on-write list, so a loop over them sees a fixed snapshot even
 * while another thread attaches more.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Something loading in the background; the listeners attached are told when it is done. */
public final class Loader {
    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void attach(Object listener) {
        // No duplicate check: attaching the same listener twice adds it twice.
        listeners.add(listener);
    }
}

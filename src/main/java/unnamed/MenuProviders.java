/*
 * A copy-on-write list, so a pass over it sees a snapshot unaffected by adds or removes made
 * meanwhile.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The menu handlers a toolbar asks, in order, about a tapped item. */
public final class MenuProviders {
    public final CopyOnWriteArrayList<MenuHandler> c_2 = new CopyOnWriteArrayList<>();
}

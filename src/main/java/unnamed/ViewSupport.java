/*
 * One static WeakHashMap, whose entries disappear once their key has been garbage collected.
 */
package unnamed;

import java.util.WeakHashMap;

/** Per-view state kept beside views without holding them. */
public final class ViewSupport {
    public static final WeakHashMap registry = new WeakHashMap();
}

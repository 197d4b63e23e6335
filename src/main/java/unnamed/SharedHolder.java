/*
 * Wraps one object, fixed at construction, behind the MenuItemClickListener type.
 */
package unnamed;

/** Holds one object for another to reach (a toolbar for its menu view, factories for a schema). */
public final class SharedHolder implements MenuItemClickListener {
    public final Object target;

    public SharedHolder(Object target) {
        this.target = target;
    }
}

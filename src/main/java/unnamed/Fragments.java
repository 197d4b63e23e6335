/*
 * Static lookup over the manager's added list, which attach appends to, so its last element is the
 * most recent.
 */
package unnamed;

/** Finds fragments in a fragment manager. */
public final class Fragments {
    private Fragments() {
    }

    /** The fragment added last (the one on top), or null if none is. */
    public static BaseFragment topFragment(FragmentManager manager) {
        return manager.added.isEmpty() ? null : manager.added.get(manager.added.size() - 1);
    }
}

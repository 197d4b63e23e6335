/*
 * Pops transactions off a fragment manager's back stack and undoes each one.
 */
package unnamed;

/**
 * Pops the back stack down to the entry with the given name; flag 1 pops that entry too. An id of
 * -1 means the entry is found by name only. Nothing is popped when no entry has the name.
 */
public final class PopBackStackOp implements Runnable {
    public final FragmentManager manager;
    public final String name;
    public final int id;
    public final int flags;

    public PopBackStackOp(FragmentManager manager, String name, int id, int flags) {
        this.manager = manager;
        this.name = name;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public final void run() {
        // Searches from the top down, so the newest entry with the name wins; name must be
        // non-null, since equals is called on it.
        int index = manager.backStack.size() - 1;
        while (index >= 0 && !name.equals(manager.backStack.get(index).name)) index--;
        if (index < 0) return;
        // With [a, b, c] and name b, flags 0 keeps 2 entries and pops c; flags 1 keeps 1 and pops
        // c, then b.
        int keep = (flags & 1) != 0 ? index : index + 1;
        while (manager.backStack.size() > keep) {
            // Removing from the top undoes later transactions first: the added fragment is
            // detached and the fragments it replaced are attached again.
            FragmentTransaction transaction = manager.backStack.remove(manager.backStack.size() - 1);
            if (transaction.fragment != null) manager.detach(transaction.fragment, false);
            for (BaseFragment fragment : transaction.replaced) manager.attach(fragment);
        }
    }
}

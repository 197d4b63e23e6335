/*
 * Builds one change: replace, add and remove set the main fragment or removal target, the add*,
 * show and set* methods append ordered ops, and addToBackStack names it. Each builder method
 * returns this for chaining. commit queues it on the manager and commitNow runs it at once; both
 * throw once the manager's state is saved. The manager fills replaced while executing, and pops
 * read it to undo the change.
 */
package unnamed;

/**
 * One change to the shown fragments: replace what a container shows, add a fragment without a
 * container (a dialog), or remove one. Put on the back stack, it can be undone by a pop.
 */
public final class FragmentTransaction {
    public final FragmentManager manager;
    public int containerId;
    /**
     * The fragment shown by replace or add; execute sets it to null when it was already added.
     */
    public BaseFragment fragment;
    public String tag;
    public boolean replacing;
    /**
     * One removal per transaction; a second remove call overwrites the first.
     */
    public BaseFragment removal;
    /** The back stack name; null keeps the transaction off the back stack. */
    public String name;
    /** What this transaction took away, filled when it runs, so that a pop can bring it back. */
    public final java.util.ArrayList<BaseFragment> replaced = new java.util.ArrayList<>();
    /** Steps on single fragments (hide, show, add, lifecycle cap), run in order after the above. */
    public final java.util.ArrayList<TransactionOp> ops = new java.util.ArrayList<>();

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Takes away every fragment in the container except fragment itself; a later replace or add
     * overwrites this choice.
     */
    public FragmentTransaction replace(int containerId, BaseFragment fragment, String tag) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
        replacing = true;
        return this;
    }

    public FragmentTransaction add(BaseFragment fragment, String tag) {
        // No container is set, so unless replace was called first the fragment gets containerId 0
        // and nothing is replaced.
        this.fragment = fragment;
        this.tag = tag;
        return this;
    }

    public FragmentTransaction remove(BaseFragment fragment) {
        removal = fragment;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        // A null name becomes empty, so the transaction still goes on the back stack.
        this.name = name == null ? "" : name;
        return this;
    }

    public FragmentTransaction addOp(TransactionOp op) {
        ops.add(op);
        return this;
    }

    /** Adds the fragment to the container under tag, as step cmd. */
    public FragmentTransaction addFragment(int containerId, BaseFragment fragment, String tag, int cmd) {
        // Container and tag are set on the fragment now, at build time, not when the op runs; only
        // cmd 1 attaches it when run.
        fragment.containerId = containerId;
        fragment.tag = tag;
        return addOp(new TransactionOp(cmd, fragment));
    }

    public FragmentTransaction showFragment(BaseFragment fragment) {
        // Op 5 clears hidden and makes the view visible if there is one.
        return addOp(new TransactionOp(5, fragment));
    }

    /** The fragment goes no further than state while it is shown. */
    public FragmentTransaction setMaxState(BaseFragment fragment, androidx.lifecycle.Lifecycle.State state) {
        // Op 10: when run, the cap is set and the fragment is moved to the host state.
        TransactionOp op = new TransactionOp(10, fragment);
        op.maxState = state;
        return addOp(op);
    }

    /** The fragment becomes the manager's primary one, the shown page that back and menus belong to. */
    public FragmentTransaction setPrimaryFragment(BaseFragment fragment) {
        return addOp(new TransactionOp(8, fragment));
    }

    /** Runs the transaction at once instead of after the caller returns. */
    public void commitNow() {
        // Same check as enqueue, but the transaction executes before this returns instead of
        // waiting behind queued ones.
        if (manager.stateSaved) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        manager.execute(this);
    }

    public void commit() {
        // Runs after the caller returns, behind anything already queued.
        manager.enqueue(() -> manager.execute(this));
    }
}

package unnamed;

/**
 * One change to the shown fragments: replace what a container shows, add a fragment without a
 * container (a dialog), or remove one. Put on the back stack, it can be undone by a pop.
 */
public final class FragmentTransaction {
    public final FragmentManager manager;
    public int containerId;
    public BaseFragment fragment;
    public String tag;
    public boolean replacing;
    public BaseFragment removal;
    /** The back stack name; null keeps the transaction off the back stack. */
    public String name;
    /** What this transaction took away, filled when it runs, so that a pop can bring it back. */
    public final java.util.ArrayList<BaseFragment> replaced = new java.util.ArrayList<>();

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, BaseFragment fragment, String tag) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
        replacing = true;
        return this;
    }

    public FragmentTransaction add(BaseFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
        return this;
    }

    public FragmentTransaction remove(BaseFragment fragment) {
        removal = fragment;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        this.name = name == null ? "" : name;
        return this;
    }

    public void commit() {
        manager.enqueue(() -> manager.execute(this));
    }
}

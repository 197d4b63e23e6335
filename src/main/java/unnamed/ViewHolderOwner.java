/*
 * An immutable holder of one BaseFragment, set at construction.
 */
package unnamed;

/** Holds the fragment a pending credential step belongs to. */
public final class ViewHolderOwner {
    public final BaseFragment fragment;

    public ViewHolderOwner(BaseFragment fragment) {
        this.fragment = fragment;
    }
}

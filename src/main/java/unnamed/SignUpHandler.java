/*
 * Keeps only the sign-up fragment, typed as Object, fixed at construction.
 */
package unnamed;

/** The sign-up screen's account request; its failures come back to fragment (TaskDispatcher kind 7). */
public final class SignUpHandler {
    public final Object fragment;

    public SignUpHandler(Object fragment) {
        this.fragment = fragment;
    }
}

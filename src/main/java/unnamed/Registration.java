/*
 * callback is not final, so the registry can keep this entry while its callback is swapped or
 * cleared.
 */
package unnamed;

/** A result launcher's entry in the registry: the callback that gets its results, while set. */
public final class Registration {
    public ResultCallback callback;

    public Registration(ResultCallback callback) {
        this.callback = callback;
    }
}

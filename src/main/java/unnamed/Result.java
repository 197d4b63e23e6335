/*
 * Wraps one value of any type, null included, fixed at construction.
 */
package unnamed;

/** A result that is known at launch time, so no activity has to be started for it. */
public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }
}

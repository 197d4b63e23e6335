package unnamed;

/**
 * Stand-in for an R8-renamed result callback: the answer to a result launcher (a permission
 * request, an activity for a result), a ResultCallback.
 */
public interface xj2 extends ResultCallback {
}

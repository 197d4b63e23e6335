/*
 * The result's type follows the contract: a Uri or null for kinds 1 and 3, and a Boolean for kind
 * 7 or for a permission already held.
 */
package unnamed;

/**
 * Receives the answer to a launch of a ResultLauncher, in the form its ResultContract gives it.
 */
public interface ResultCallback {
    void onResult(Object result);
}

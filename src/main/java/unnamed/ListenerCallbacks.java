/*
 * Callback interface whose start and finish hooks default to doing nothing.
 */
package unnamed;

public interface ListenerCallbacks {
    default void onStart() {
    }

    default void onFinish() {
    }
}

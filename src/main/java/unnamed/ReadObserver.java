/*
 * onRead receives the state as a plain Object, and the observer decides what to record.
 */
package unnamed;

/** Told of the state a snapshot reads. */
public interface ReadObserver {
    void onRead(Object state);
}

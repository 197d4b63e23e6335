/*
 * Receives each lifecycle event together with the owner it concerns.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/** A lifecycle observer, the key it is registered under. */
public interface ObserverKey {
    void onStateChanged(ObserverEvent owner, Lifecycle.Event event);
}

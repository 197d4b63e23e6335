/*
 * Tracks a lifecycle observer's state: dispatchEvent forwards an event, then moves the stored
 * state to that event's target state.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/** A registered lifecycle observer with the state it has been brought to. */
public final class ObserverWithState {
    public final ObserverKey observer;
    public Lifecycle.State state;

    public ObserverWithState(ObserverKey observer, Lifecycle.State state) {
        this.observer = observer;
        this.state = state;
    }

    public void dispatchEvent(ObserverEvent owner, Lifecycle.Event event) {
        Lifecycle.State next = event.getTargetState();
        observer.onStateChanged(owner, event);
        // Assigned only after the observer returns, so an observer that throws keeps its old
        // state.
        state = next;
    }
}

/*
 * Implements Lifecycle with two parallel lists: the observers as added, and their event-observer
 * adapters at the same indices. removeObserver relies on that pairing to drop both entries by one
 * index. addObserver replays the up-events a newcomer missed. moveTo walks one state at a time
 * toward a target, up or down, and sends each event to every adapter still registered.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;

/**
 * The lifecycle of an activity, a fragment or a fragment's view. The owner moves it with moveTo;
 * every observer gets each event between the old and the new state, in order.
 */
public final class LifecycleRegistry extends Lifecycle {
    /**
     * Starts at INITIALIZED; in this class only moveTo changes it.
     */
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;
    public final androidx.lifecycle.LifecycleOwner owner;
    private final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();
    private final ArrayList<LifecycleObserver> added = new ArrayList<>();

    public LifecycleRegistry(androidx.lifecycle.LifecycleOwner owner) {
        this.owner = owner;
    }

    /** A late observer is first brought up to the current state, as if it had been there all along. */
    @Override
    public void addObserver(LifecycleObserver observer) {
        // Adding the same observer a second time is ignored, so it never gets each event twice.
        if (added.contains(observer)) return;
        LifecycleEventObserver adapted = Lifecycling.lifecycleEventObserver(observer);
        added.add(observer);
        observers.add(adapted);
        // A registry that is already DESTROYED starts the newcomer there, so the loop sends
        // nothing. Otherwise replay starts at INITIALIZED: with the current state RESUMED, the
        // newcomer gets ON_CREATE, ON_START and ON_RESUME in turn.
        Lifecycle.State reached = state == Lifecycle.State.DESTROYED ? Lifecycle.State.DESTROYED : Lifecycle.State.INITIALIZED;
        // The contains check runs on every step, so an observer that removes itself inside a
        // callback gets none of the remaining events.
        while (reached.compareTo(state) < 0 && added.contains(observer)) {
            Lifecycle.Event event = Lifecycle.Event.upFrom(reached);
            adapted.onStateChanged(owner, event);
            reached = event.getTargetState();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        int index = added.indexOf(observer);
        if (index >= 0) {
            added.remove(index);
            observers.remove(index);
        }
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return state;
    }

    /** Moves to the state that the event leads to. */
    public void handleEvent(Lifecycle.Event event) {
        moveTo(event.getTargetState());
    }

    /** Steps to target one state at a time, telling every observer of each step. */
    public void moveTo(Lifecycle.State target) {
        // From RESUMED to CREATED this sends ON_PAUSE, then ON_STOP. From INITIALIZED to STARTED
        // it sends ON_CREATE, then ON_START.
        while (state != target) {
            Lifecycle.Event event = state.compareTo(target) < 0 ? Lifecycle.Event.upFrom(state) : Lifecycle.Event.downFrom(state);
            // state is updated before any observer is told, so an observer that reads
            // getCurrentState sees the new state.
            state = event.getTargetState();
            // A copy, because an observer may remove itself (or others) while handling the event.
            for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
                // An observer removed by an earlier one in this same pass is skipped.
                if (observers.contains(observer)) observer.onStateChanged(owner, event);
            }
        }
    }
}

package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

/** A lifecycle registry's state: the state its observers are brought to, and its observers. */
public final class StateRegistry {
    public Lifecycle.State targetState = Lifecycle.State.INITIALIZED;
    /** Set while an event is being handled, which stops any pass under way. */
    public boolean handlingEvent;
    public final ObserverMap observerMap = new ObserverMap();
    /** The states of the observers being dispatched to, innermost last. */
    public final ArrayList parentStates = new ArrayList();
}

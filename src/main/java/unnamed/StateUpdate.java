package unnamed;

/** A new state handed to a Wrapper's consumer (ActionTask kind 17). */
public final class StateUpdate {
    public final Object state;

    public StateUpdate(Object state) {
        this.state = state;
    }
}

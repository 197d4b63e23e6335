package unnamed;

/** Something a result callback is told has opened (ActionTask kind 23). */
public final class Gate {
}

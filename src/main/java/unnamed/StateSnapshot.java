package unnamed;

/** A snapshot taken of a state source (DEFAULT: of none). */
public final class StateSnapshot {
    public static final StateSnapshot DEFAULT = new StateSnapshot(null);
    public final StateSource source;

    public StateSnapshot(StateSource source) {
        this.source = source;
    }

    public static StateSnapshot of(StateSource source) {
        return new StateSnapshot(source);
    }
}

package unnamed;

/** The changes of one input event by pointer id, with the input they came from. */
public final class InternalPointerEvent {
    public LongKeyedMap changes;
    public PointerInputBatch input;
}

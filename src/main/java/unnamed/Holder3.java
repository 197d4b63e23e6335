package unnamed;

/** Holds the sink its events are posted to (ActionTask kind 27). */
public final class Holder3 {
    public final EventSink sink;

    public Holder3(EventSink sink) {
        this.sink = sink;
    }
}

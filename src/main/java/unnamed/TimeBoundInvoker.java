package unnamed;

/**
 * Defers update(timestamp) until invoke runs. The source must be a ShaderValue or the cast
 * throws.
 */
public final class TimeBoundInvoker implements kotlin.jvm.functions.Function0 {
    public final ValueUpdater source;
    public final long timestamp;

    public TimeBoundInvoker(ValueUpdater source, long timestamp) {
        this.source = source;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        return ((ShaderValue) source).update(timestamp);
    }
}

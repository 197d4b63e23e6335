/*
 * A singleton ForegroundStyle whose three getters always return the same fixed values.
 */
package unnamed;

/**
 * The text foreground that is not specified: no colour (16), no brush, no alpha.
 */
public final class ListenableFutureTask implements ForegroundStyle {
    public static final ListenableFutureTask INSTANCE = new ListenableFutureTask();

    @Override
    public long getColor() {
        return 16L;
    }

    @Override
    public ValueUpdater getBrush() {
        return null;
    }

    @Override
    public float getAlpha() {
        // NaN rather than a number, so no alpha value is given; NaN never equals itself, even in
        // comparisons.
        return Float.NaN;
    }
}

/*
 * toNanos works out the running time from the start value, the target and the starting velocity.
 */
package unnamed;

/**
 * An animation spec as Compose's vectorized specs are: finite or not, and how long it runs.
 */
public interface Extent {
    boolean isInfinite();

    long toNanos(TimeSource initialValue, TimeSource targetValue, TimeSource initialVelocity);
}

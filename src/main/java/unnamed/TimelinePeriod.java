/*
 * A mutable holder whose only state is the period's uid.
 */
package unnamed;

/** A period of a {@link MediaTimeline}, filled in by getPeriod. */
public final class TimelinePeriod {
    public Object uid;
}

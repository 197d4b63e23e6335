/*
 * Gives a range's length in nanoseconds as base plus offset units times 1,000,000, ignoring all
 * three TimeSource arguments.
 */
package unnamed;

public interface OffsetTimestamp extends FiniteRange {

    int getOffsetUnits();

    int getBaseUnits();

    @Override
    default long toNanos(TimeSource interceptor, TimeSource runner, TimeSource trace) {
        int offsetUnits = getOffsetUnits();
        return (getBaseUnits() + offsetUnits) * 1_000_000L;
    }


}

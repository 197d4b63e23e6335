/*
 * Captures a wall-clock time in epoch milliseconds, taken from System.currentTimeMillis by now().
 */
package unnamed;

/**
 * A reading of the wall clock; now() takes one from the system clock.
 */
public final class AppClock {
    public final long epochMillis;

    public AppClock(long epochMillis) {
        this.epochMillis = epochMillis;
    }

    public static AppClock now() {
        return new AppClock(System.currentTimeMillis());
    }
}

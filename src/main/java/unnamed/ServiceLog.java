/*
 * Each log owns one errors channel, made with the log and never replaced.
 */
package unnamed;

/**
 * A service's log; errors is the channel that errors go to.
 */
public final class ServiceLog {
    public final LogChannel errors = new LogChannel();
}

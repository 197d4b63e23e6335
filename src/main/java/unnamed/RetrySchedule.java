/*
 * getDelay takes no argument, while retryDecision also sees the failed attempt's code.
 */
package unnamed;

/**
 * When to retry a failed attempt, and which way.
 */
public interface RetrySchedule {
    long getDelay();

    RetryDecision retryDecision(RetryInput input);
}

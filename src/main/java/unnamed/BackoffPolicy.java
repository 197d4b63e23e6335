/*
 * Fixed-delay retry schedule: getDelay always returns the constructor's delay, and retryDecision
 * chooses between two outcomes by the input code.
 */
package unnamed;

public final class BackoffPolicy implements RetrySchedule {
    public final long delayMillis;

    public BackoffPolicy(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public final long getDelay() {
        return this.delayMillis;
    }

    @Override
    public final RetryDecision retryDecision(RetryInput input) {
        // Only code 1 picks PRIMARY; every other code, including 0 and negatives, gets FALLBACK.
        if (input.code == 1) {
            return RetryDecision.PRIMARY;
        } else {
            return RetryDecision.FALLBACK;
        }
    }
}

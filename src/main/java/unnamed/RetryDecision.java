/*
 * There are only two outcomes, so a RetrySchedule's choice is a plain switch between routes.
 */
package unnamed;

/**
 * Which way a retry goes: the primary route or the fallback.
 */
public enum RetryDecision {
    PRIMARY,
    FALLBACK
}

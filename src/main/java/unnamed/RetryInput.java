/*
 * Holds only the failed attempt's result code, fixed at construction.
 */
package unnamed;

/**
 * What a failed attempt ended with: its result code.
 */
public final class RetryInput {
    public final int code;

    public RetryInput(int code) {
        this.code = code;
    }
}

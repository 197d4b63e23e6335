/*
 * Static helpers that never return normally: each throws an illegal-argument, illegal-state or
 * Kotlin no-when-branch exception.
 */
package unnamed;

public abstract class ErrorThrower2 {
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    /**
     * The Void return type lets callers use this in expression position, but it always throws.
     */
    public static final Void failIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    /** Kotlin's when with no matching branch. */
    public static final void noBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}

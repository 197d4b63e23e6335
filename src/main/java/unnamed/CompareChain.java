/*
 * Chains comparison steps so that the first step giving a non-zero result decides. Each step
 * returns this unchanged once result is non-zero, and otherwise returns a new chain holding its
 * own comparison. Start from START, call the steps in priority order, then read result().
 */
package unnamed;

import java.util.Comparator;

/**
 * A comparison made of several steps: the first step that finds a difference decides, and later
 * steps are skipped.
 */
public final class CompareChain {
    public static final CompareChain START = new CompareChain(0);

    public final int result;

    public CompareChain(int result) {
        this.result = result;
    }

    /** false before true. */
    public CompareChain compareFlags(boolean a, boolean b) {
        // Example: START.compareInts(1, 2) gives result -1, so a following compareFlags(true,
        // false) returns that same chain and result() stays -1.
        return result != 0 ? this : new CompareChain(Boolean.compare(a, b));
    }

    public CompareChain compareInts(int a, int b) {
        return result != 0 ? this : new CompareChain(Integer.compare(a, b));
    }

    public CompareChain compareWith(Comparator comparator, Object a, Object b) {
        return result != 0 ? this : new CompareChain(comparator.compare(a, b));
    }

    public int result() {
        return result;
    }
}

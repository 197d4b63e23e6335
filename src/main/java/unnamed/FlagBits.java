/*
 * Accumulates flags as bits of one int: set(3) ORs in 8, and Java masks the shift so set(33) acts
 * like set(1).
 */
package unnamed;

/** Collects the event flags that one dispatch pass raised. */
public final class FlagBits {
    public int bits;

    public void set(int flag) {
        bits |= 1 << flag;
    }
}

/*
 * Immutable ValueHolder that pairs a long value with a boolean flag, both fixed at construction.
 */
package unnamed;

public final class LongFlagHolder extends ValueHolder {
    public final long value;
    public final boolean flag;
    
    public LongFlagHolder(long value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}

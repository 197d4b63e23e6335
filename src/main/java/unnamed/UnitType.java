/*
 * Holds one long of packed bits, which cannot change once constructed.
 */
package unnamed;

/**
 * A TextUnit type, by its bits as TextUnits packs them.
 */
public final class UnitType {
    public final long type;

    public UnitType(long type) {
        this.type = type;
    }
}

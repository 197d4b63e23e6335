/*
 * Holds one int kind for telling types apart. The constructor sets it once and it never changes.
 */
package unnamed;

/**
 * Describes the type of a value: its kind.
 */
public class TypeDescriptor {
    public final int kind;

    public TypeDescriptor(int kind) {
        this.kind = kind;
    }
}

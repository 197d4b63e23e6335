/*
 * BYTE is the only constant, with ordinal 0, which PrimitiveTypeDescriptor passes to its
 * superclass.
 */
package unnamed;

/**
 * The primitive kinds a type descriptor can name.
 */
public enum PrimitiveTypeKind {
    BYTE
}

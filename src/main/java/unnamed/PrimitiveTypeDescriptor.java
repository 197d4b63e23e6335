/*
 * Pairs a serial name with a PrimitiveTypeKind and hands the kind's ordinal to TypeDescriptor.
 */
package unnamed;

/**
 * Describes a primitive type by its serial name and primitive kind.
 */
public final class PrimitiveTypeDescriptor extends TypeDescriptor {
    public final String serialName;
    public final PrimitiveTypeKind primitiveKind;

    public PrimitiveTypeDescriptor(String serialName, PrimitiveTypeKind primitiveKind) {
        // Reordering the PrimitiveTypeKind constants changes the number passed here.
        super(primitiveKind.ordinal());
        this.serialName = serialName;
        this.primitiveKind = primitiveKind;
    }
}

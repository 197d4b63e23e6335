/*
 * A singleton ProtoRegistrar. Its static initializer builds two descriptors for MessageType, for
 * fields tagged 1 and 2 with the default encoding, and every encode call throws.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class RegistrarImpl implements ProtoRegistrar {

    public static final RegistrarImpl INSTANCE = new RegistrarImpl();

    static {
        // Runs once when the class initializes, after INSTANCE has been created.
        zzah encoding = zzah.DEFAULT;
        ProtobufTag firstField = new ProtobufTag(1, encoding);
        DescriptorFactory.build(
                DescriptorFactory.withProperty(MessageType.class, firstField));
        zzah encoding2 = zzah.DEFAULT;
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class,
                new ProtobufTag(2, encoding2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws, using the exception built by Exceptions.unsupported(value).
        throw Exceptions.unsupported(value);
    }
}

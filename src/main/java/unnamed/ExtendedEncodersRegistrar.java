/*
 * Registrar whose static initializer builds MessageType descriptors for protobuf tags 1 and 2
 * once, and whose encode throws for any value it is given.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ExtendedEncodersRegistrar
    implements ProtoRegistrar
{
    public static final ExtendedEncodersRegistrar INSTANCE = new ExtendedEncodersRegistrar();

    static
    {
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(1, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(2, zzah.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context)
    {
        throw Exceptions.unsupported(value);
    }
}

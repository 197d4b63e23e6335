/*
 * Registrar whose static block builds three MessageType descriptors carrying protobuf tags 3, 4
 * and 5, once, when the class is initialized; encode rejects every value by throwing the exception
 * from Exceptions.unsupported.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class DefaultEncodersRegistrar
    implements ProtoRegistrar
{
    public static final DefaultEncodersRegistrar INSTANCE = new DefaultEncodersRegistrar();

    static
    {
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(3, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(4, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(5, zzah.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context)
    {
        throw Exceptions.unsupported(value);
    }
}

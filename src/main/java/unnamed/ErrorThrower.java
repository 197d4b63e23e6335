package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ErrorThrower implements ProtoRegistrar {
    public ErrorThrower() { }
    public static final ErrorThrower INSTANCE;

    /**
     * Never returns normally. It always throws the exception that Exceptions.unsupported builds from
     * obj.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        throw Exceptions.unsupported(obj);
    }

    static {
        final ErrorThrower encoder = new ErrorThrower();
        INSTANCE = encoder;
        Class<MessageType> clazz1 = MessageType.class;
        zzah encoding = zzah.DEFAULT;
        DescriptorFactory.build(DescriptorFactory.withProperty(clazz1, new ProtobufTag(1, encoding)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(2, encoding)));
    }
}

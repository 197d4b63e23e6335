package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ErrorThrower implements ProtoRegistrar {
    public ErrorThrower() { }
    public static final ErrorThrower INSTANCE;

    /**
     * Never returns normally. It always throws the exception that Exceptions.forValue builds from
     * obj.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        throw Exceptions.forValue(obj);
    }

    static {
        final ErrorThrower encoder = new ErrorThrower();
        INSTANCE = encoder;
        Class<MessageType> clazz1 = MessageType.class;
        zzah encoding = zzah.DEFAULT;
        Encoder.build(Encoder.withProperty(clazz1, new FieldDescriptor(1, encoding)));
        Encoder.build(Encoder.withProperty(MessageType.class, new FieldDescriptor(2, encoding)));
    }
}

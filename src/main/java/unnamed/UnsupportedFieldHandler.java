package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

public final class UnsupportedFieldHandler implements ProtoRegistrar {
    public static final UnsupportedFieldHandler INSTANCE = new UnsupportedFieldHandler();

    @Override
    public final void reject(Object protoMessage, Object field) {
        // Always throws, so reject never returns normally.
        throw Exceptions.unsupported(protoMessage);
    }

    static {
        // Runs once at class load and builds tag properties 1, 2 and 3. The built results are not
        // kept.
        Encoder.build(Encoder.withProperty(ProtobufTag.class, new ProtobufTagImpl(1,
            zzfd.DEFAULT)));
        Encoder.build(Encoder.withProperty(ProtobufTag.class, new ProtobufTagImpl(2,
            zzfd.DEFAULT)));
        Encoder.build(Encoder.withProperty(ProtobufTag.class, new ProtobufTagImpl(3,
            zzfd.DEFAULT)));
    }
}

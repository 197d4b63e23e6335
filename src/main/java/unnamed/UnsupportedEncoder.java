package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

public final class UnsupportedEncoder implements ProtoRegistrar {
    public static final UnsupportedEncoder INSTANCE;

    static {
        Class<EncodedMessage> cls = EncodedMessage.class;
        UnsupportedEncoder unsupportedEncoder = new UnsupportedEncoder();
        INSTANCE = unsupportedEncoder;
        Encoder.register(Encoder.keyFor(cls, new ProtoTag(1, zzfd.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw Exceptions.errorFor(obj);
    }
}

package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Stateless singleton whose static block registers tag properties for fields 1 to 6 with the
 * default encoding. encode never writes anything and always throws.
 */
public final class LegacyEventSchema6 implements ValueEncoder {
    public static final LegacyEventSchema6 INSTANCE = new LegacyEventSchema6();

    // Tag properties for fields 1 to 6.
    static {
        Class<FieldTag> tagClass = FieldTag.class;
        zzah encoding = zzah.DEFAULT;
        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(1, encoding)));
        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(2, encoding)));
        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(3, encoding)));
        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(4, encoding)));
        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(5, encoding)));
        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(6, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw Exceptions.unsupported(value);
    }
}

package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Same shape as the six-field schema but registers tags 1 to 8. INSTANCE is assigned first in the
 * static block, before any tag property is built.
 */
public final class LegacyEventSchema8 implements ValueEncoder {
    public static final LegacyEventSchema8 INSTANCE;

    // Tag properties for fields 1 to 8.
    static {
        INSTANCE = new LegacyEventSchema8();

        Class<FieldTag> tagClass = FieldTag.class;
        zzah encoding = zzah.DEFAULT;

        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(1, encoding)));

        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(2, encoding)));

        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(3, encoding)));

        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(4, encoding)));

        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(5, encoding)));

        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(6, encoding)));

        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(7, encoding)));

        Encoder.seal(Encoder.property(tagClass, new TagAnnotation(8, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws, so this instance carries no encoding logic of its own.
        throw Exceptions.unsupported(value);
    }
}

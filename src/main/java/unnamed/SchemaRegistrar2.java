package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class SchemaRegistrar2
implements ProtoRegistrar {
    public static final SchemaRegistrar2 INSTANCE = new SchemaRegistrar2();

    static {
        // Registers field tags 1, 2 and 3 once, when the class loads.
        FieldRegistry.register(FieldRegistry.describe(MessageType.class, new ProtoTag(1, zzah.DEFAULT)));
        FieldRegistry.register(FieldRegistry.describe(MessageType.class, new ProtoTag(2, zzah.DEFAULT)));
        FieldRegistry.register(FieldRegistry.describe(MessageType.class, new ProtoTag(3, zzah.DEFAULT)));
    }

    @Override
    public final void fail(Object object, Object object2) {
        // Always throws; no encoder is provided for the object.
        throw EncodingErrors.noEncoder(object);
    }
}

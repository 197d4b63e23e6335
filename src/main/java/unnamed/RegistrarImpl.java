package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class RegistrarImpl implements ProtoRegistrar {

    public static final RegistrarImpl INSTANCE = new RegistrarImpl();

    static {
        // Registers fields 1 and 2 of MessageType with the default encoding, once at class load.
        zzah encoding = zzah.DEFAULT;
        FieldDescriptor firstField = new FieldDescriptor(1, encoding);
        Encoder.o(
                Encoder.k(MessageType.class, firstField));
        zzah encoding2 = zzah.DEFAULT;
        Encoder.o(Encoder.k(MessageType.class,
                new FieldDescriptor(2, encoding2)));
    }

    @Override
    public final void a(Object id, Object object) {
        // Always throws, using the exception built by Exceptions.e(id).
        throw Exceptions.e(id);
    }
}

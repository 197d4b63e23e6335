package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class MlKitTypeRegistrar
implements ProtoRegistrar {
    public static final MlKitTypeRegistrar INSTANCE;

    static {
        INSTANCE = new MlKitTypeRegistrar();
        // Registers field tags 1 to 4 on MessageType with zzah.DEFAULT, once, when the class
        // loads.
        MiscSupport.freeze(MiscSupport.propertyOf(MessageType.class, new ProtoFieldTag(1, zzah.DEFAULT)));
        MiscSupport.freeze(MiscSupport.propertyOf(MessageType.class, new ProtoFieldTag(2, zzah.DEFAULT)));
        MiscSupport.freeze(MiscSupport.propertyOf(MessageType.class, new ProtoFieldTag(3, zzah.DEFAULT)));
        MiscSupport.freeze(MiscSupport.propertyOf(MessageType.class, new ProtoFieldTag(4, zzah.DEFAULT)));
    }

    @Override
    public final void failOn(Object object, Object other) {
        throw Exceptions.unexpected(object);
    }
}

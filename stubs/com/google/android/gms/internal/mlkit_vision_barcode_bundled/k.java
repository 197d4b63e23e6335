package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Stand-in for ML Kit's renamed generated-message base: e gives a message class's default
 * instance, and m runs one of the message's generated methods.
 */
public abstract class k {
    public static k e(Class<? extends k> cls) throws ReflectiveOperationException {
        // A new instance each call; protobuf-lite reuses one.
        return cls.getDeclaredConstructor().newInstance();
    }

    public abstract Object m(int method, Object argument);
}

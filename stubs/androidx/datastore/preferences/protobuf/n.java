package androidx.datastore.preferences.protobuf;

import java.lang.reflect.Constructor;

/**
 * Stand-in for the app's R8-renamed copy of protobuf-lite's GeneratedMessageLite, with the two
 * members MessageInfoFactory calls: c(cls) gives an instance of a message class (a fresh one
 * stands in for its default instance), b(method) runs one of its generated methods.
 */
public abstract class n {
    public static n c(Class<? extends n> cls) throws ReflectiveOperationException {
        Constructor<? extends n> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    public abstract Object b(GeneratedMessageLite.MethodToInvoke method);
}

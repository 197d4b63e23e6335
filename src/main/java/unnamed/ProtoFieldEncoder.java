package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ProtoFieldEncoder implements uy3 {

    /**
     * Shared instance; it holds no state of its own.
     */
    public static final ProtoFieldEncoder INSTANCE = new ProtoFieldEncoder();

    static {
        // Five registrations are made, numbered 1 to 5, all with zzah.DEFAULT.
        vs5.o(vs5.k(tt6.class, new xs6(1, zzah.DEFAULT)));
        vs5.o(vs5.k(tt6.class, new xs6(2, zzah.DEFAULT)));
        vs5.o(vs5.k(tt6.class, new xs6(3, zzah.DEFAULT)));
        vs5.o(vs5.k(tt6.class, new xs6(4, zzah.DEFAULT)));
        vs5.o(vs5.k(tt6.class, new xs6(5, zzah.DEFAULT)));
    }

    @Override
    public final void a(Object any, Object arg) {
        throw Exceptions.unsupported(any);
    }
}

/*
 * One class implementing many small callback and factory interfaces, with shared instances that
 * differ only in their mode number. Most methods ignore mode; only toString and get branch on it.
 * The methods cover matching SSL sockets by class name and building reflective adapters for them,
 * and looking up message metadata for one message base class. They also read window bounds through
 * reflection with a fallback, wrap an executor taken from a client holder, and read measurement
 * flag values.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public final class CompatProvider
        implements BoundsCalculator, StreamListener, KeyMarker, BytePredicate, FlagSupplier, MessageInfoProvider,
        SocketAdapterFactory, ComponentFactory, Resettable, CodeMapping, CompatCallback {

    public static final CompatProvider SSL_PROVIDER = new CompatProvider(1);
    public static final CompatProvider SSL_SOCKET_ADAPTER = new CompatProvider(2);
    public static final CompatProvider MESSAGE_INFO = new CompatProvider(3);
    public static final CompatProvider WINDOW_BOUNDS = new CompatProvider(4);
    public static final CompatProvider OBSERVER = new CompatProvider(5);
    public static final CompatProvider TYPE_CHECK = new CompatProvider(6);
    public static final CompatProvider EXECUTOR = new CompatProvider(7);
    public static final CompatProvider LOGGER = new CompatProvider(8);
    public static final CompatProvider FEATURE_FLAG_A = new CompatProvider(9);
    public static final CompatProvider FEATURE_FLAG_B = new CompatProvider(10);
    public static final CompatProvider FEATURE_FLAG_C = new CompatProvider(11);
    public static final CompatProvider FEATURE_FLAG_D = new CompatProvider(12);
    public static final CompatProvider FEATURE_FLAG_E = new CompatProvider(13);
    public static final CompatProvider FEATURE_FLAG_F = new CompatProvider(14);

    /**
     * Set once by the constructor; it selects the branch in toString and get.
     */
    public final int mode;

    public CompatProvider(int mode) {
        this.mode = mode;
    }

    // SocketAdapterFactory
    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        // Matching is done by class-name prefix, not by type, so any class whose name starts with
        // that package prefix qualifies.
        String name = sslSocket.getClass().getName();
        return StringMatching.startsWith(name, "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public SocketAdapter buildSocketAdapter(SSLSocket socket) throws NoSuchMethodException {
        Class<?> cls = socket.getClass();
        // Walks up the superclass chain until it reaches a class with that simple name, and the
        // adapter gets that class rather than the socket's own. Going past Object makes
        // getSuperclass return null, which throws AssertionError.
        while (!cls.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls = cls.getSuperclass();
            if (cls == null) {
                throw new AssertionError(
                        "No OpenSSLSocketImpl superclass of socket of type " + socket.getClass());
            }
        }
        return new ReflectiveSocketAdapter(cls);
    }

    @Override
    public MessageInfo createMessageInfo(Class cls) {
        // Classes outside the accepted hierarchy are passed to Checks.illegalArgument, and null is
        // returned if that call does not throw.
        if (!com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.class.isAssignableFrom(cls)) {
            Checks.illegalArgument("Unsupported message type: ".concat(cls.getName()));
            return null;
        }
        // Any exception from the lookup is reported through Failures and turned into a null
        // result.
        try {
            return (MessageInfo)
                    com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.e(
                                    cls.asSubclass(com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.class))
                            .m(3, null);
        } catch (Exception e) {
            Failures.report("Unable to get message info for ".concat(cls.getName()), e);
            return null;
        }
    }

    @Override
    public boolean isMessageType(Class cls) {
        // This is the same test that createMessageInfo uses to accept a class.
        return com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.class.isAssignableFrom(cls);
    }

    public int mapCode(int code) {
        // Worked example: 7 maps to 6, and every other code, including 6, maps to 3.
        return code == 7 ? 6 : 3;
    }

    @Override
    public void reset() {
        // no-op
    }

    @Override
    public boolean isTrueFlag(byte[] bytes) {
        // Only the first byte is read. Any value other than 1 is false, an empty array throws
        // ArrayIndexOutOfBoundsException, and a null array throws NullPointerException.
        return bytes[0] == 1;
    }

    @Override
    public void onStart(StreamKey streamKey) {
    }

    @Override
    public void onEvent(int i, StreamKey streamKey, CameraConfig cameraConfig) {
        // The getClass calls only throw NullPointerException on null arguments; otherwise the
        // method has no effect.
        streamKey.getClass();
        cameraConfig.getClass();
    }

    @Override
    public Rect getWindowBounds(Activity activity) {
        try {
            activity.getClass();
            Configuration configuration = activity.getResources().getConfiguration();
            try {
                // Reads the hidden windowConfiguration field and calls its getBounds by
                // reflection. The result is copied into a new Rect so callers cannot change the
                // configuration's own instance.
                Field declaredField = Configuration.class.getDeclaredField("windowConfiguration");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(configuration);
                Object invoke = obj.getClass().getDeclaredMethod("getBounds").invoke(obj);
                invoke.getClass();
                return new Rect((Rect) invoke);
            } catch (Exception e) {
                // Only the four reflection failures are logged and fall back to FallbackBounds.
                // Any other exception is rethrown, such as a NullPointerException when the field
                // value is null or a ClassCastException from the cast.
                if (!(e instanceof NoSuchFieldException)
                        && !(e instanceof NoSuchMethodException)
                        && !(e instanceof IllegalAccessException)
                        && !(e instanceof InvocationTargetException)) {
                    throw e;
                }
                BoundsCalculator.COMPANION.getClass();
                Log.w(BoundsCalculatorCompanion.TAG, e);
                return FallbackBounds.INSTANCE.getWindowBounds(activity);
            }
        } catch (Throwable thrown) {
            // Rethrown through sneakyThrow, so checked exceptions leave unchanged without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object provideExecutor(ClientHolder clientHolder) {
        // The executor is looked up under the ExperimentalMarker and Executor key pair. The
        // getClass call throws NullPointerException if the lookup yields null, before anything is
        // wrapped.
        Object executor = clientHolder.get(new KeyType(ExperimentalMarker.class, Executor.class));
        executor.getClass();
        return ExecutorWrappers.wrap((Executor) executor);
    }

    @Override
    public String toString() {
        switch (mode) {
            // Only mode 29 gets custom text: a hash of 255 gives "CreationExtras.Key@ff<Bundle>".
            // Every other mode falls back to Object.toString.
            case 29:
                int hashCode = hashCode();
                kotlin.text.CharsKt.checkRadix(16);
                String hex = Integer.toString(hashCode, 16);
                hex.getClass();
                return "CreationExtras.Key@" + hex + "<" + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Bundle.class).getSimpleName() + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public Object get() {
        // Each branch first calls zza on a measurement class and then reads one flag. Mode 8
        // returns a Long; modes 9 to 12, and every other mode, return a Boolean.
        switch (mode) {
            case 8: {
                List flags = FlagRegistry.ALL;
                com.google.android.gms.internal.measurement.m0.b.zza();
                return (Long) MeasurementLongFlags.longValue.get();
            }
            case 9: {
                List flags = FlagRegistry.ALL;
                com.google.android.gms.internal.measurement.w0.b.zza();
                return (Boolean) MeasurementSwitchFlags.enabled.get();
            }
            case 10: {
                List flags = FlagRegistry.ALL;
                ((MeasurementToggleFlags) com.google.android.gms.internal.measurement.x0.b.a.zza()).getClass();
                return (Boolean) MeasurementToggleFlags.enabled.get();
            }
            case 11: {
                List flags = FlagRegistry.ALL;
                ((MeasurementFeatureFlags) com.google.android.gms.internal.measurement.s0.b.a.zza()).getClass();
                return (Boolean) MeasurementFeatureFlags.enabled.get();
            }
            case 12: {
                List flags = FlagRegistry.ALL;
                com.google.android.gms.internal.measurement.y0.b.zza();
                return (Boolean) MeasurementConfigFlags.extraEnabled.get();
            }
            default: {
                List flags = FlagRegistry.ALL;
                com.google.android.gms.internal.measurement.y0.b.zza();
                return (Boolean) MeasurementConfigFlags.enabled.get();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the compiler accepts throwing any Throwable here.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}

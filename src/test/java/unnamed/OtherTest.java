/*
 * Exercises standalone helpers whose behavior is checked against a library or a fixed value. They
 * include code point filters compared with ICU properties, a retry policy, a byte serializer, a
 * crash handler, a data source, a counter with value equality, and a provider that answers for
 * several interfaces. Most checks call one method with a known input. The filter test instead
 * loops over filter kinds and sample code points, comparing each answer with ICU's query for the
 * same property.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.icu.impl.UCharacterProperty;
import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.lang.UScript;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Test;

/** Free-standing library pieces: logger tags and filters, retries, serializers, records. */
public class OtherTest {
    @Test
    public void codePointFiltersMatchAsIcuDoes() {
        // Mode 4 takes a bit mask of general categories, and this mask holds only uppercase
        // letters.
        AppLogger letters = new AppLogger(1 << UCharacter.UPPERCASE_LETTER, 4);
        assertTrue(letters.matches('A'));
        assertFalse(letters.matches('a'));

        // Script or script extensions: U+0951 belongs to several scripts.
        for (int script : new int[] {UScript.LATIN, UScript.DEVANAGARI, UScript.BENGALI, UScript.GREEK}) {
            // Mode 0 takes a script code. Each answer must equal ICU's hasScript, which also
            // counts script extensions.
            AppLogger filter = new AppLogger(script, 0);
            for (int c : new int[] {'a', 0x0951, 0x03B1, 0x0995}) {
                assertEquals(UScript.hasScript(c, script), filter.matches(c));
            }
        }
        // Mode 5 takes an identifier type. Types -1 and 12 lie outside 0 to 11 and must match
        // nothing, and every other type must agree with hasIDType.
        for (int type = -1; type <= 12; type++) {
            AppLogger filter = new AppLogger(type, 5);
            for (int c : new int[] {'a', ' ', 0x00B7, 0x0138, 0x1F600}) {
                boolean expected = type >= 0 && type < 12 && UCharacterProperty.INSTANCE.hasIDType(c, type);
                assertEquals(expected, filter.matches(c));
            }
        }
    }

    @Test
    public void backoffGivesFixedDelayAndRoute() {
        BackoffPolicy policy = new BackoffPolicy(250);
        assertEquals(250, policy.getDelay());
        // Attempt 1 takes the primary route and attempt 7 takes the fallback, both with the same
        // fixed delay of 250.
        assertEquals(RetryDecision.PRIMARY, policy.retryDecision(new RetryInput(1)));
        assertEquals(RetryDecision.FALLBACK, policy.retryDecision(new RetryInput(7)));
    }

    @Test
    public void byteSerializerNarrowsAndReads() {
        byte[] written = new byte[1];
        // 300 does not fit in a byte, so it is narrowed to 300 - 256 = 44.
        ByteSerializer.INSTANCE.serialize(value -> written[0] = value, 300);
        assertEquals(44, written[0]);
        assertEquals((byte) 9, ByteSerializer.INSTANCE.deserialize(() -> (byte) 9));
        assertEquals("kotlin.Byte", ((PrimitiveTypeDescriptor) ByteSerializer.INSTANCE.getDescriptor()).serialName);
    }

    @Test
    public void crashReporterRecordsWithProcessName() {
        ServiceLog log = new ServiceLog();
        // The record is the process name, a colon, and the throwable's toString.
        new CrashReporter(new ServiceHost(new ServiceRuntime(log)), "main")
                .uncaughtException(Thread.currentThread(), new IllegalStateException("x"));
        assertEquals(Arrays.asList("main: java.lang.IllegalStateException: x"), log.errors.records);
        try {
            // With no log in the runtime, the handler throws IllegalStateException.
            new CrashReporter(new ServiceHost(new ServiceRuntime(null)), "main")
                    .uncaughtException(Thread.currentThread(), new RuntimeException());
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void dataSourceIsEmptyWhenItsHostHoldsNothing() {
        List<Object> held = new ArrayList<>();
        DataSource2 source = new DataSource2() {
            public SourceHandle getSource() { return null; }
            public CallbackSink getRecords() { return null; }
            public void addAll(Collection items) { held.addAll(items); }
            public void addAllList(ArrayList items) { held.addAll(items); }
            public Result2 release() { return null; }
            // isEmpty goes through getKeys, whose size here is the held list's size, so adding one
            // item makes the source non-empty.
            public SurfaceSessionHost getKeys() { return held::size; }
        };
        assertTrue(source.isEmpty());
        source.addAll(Arrays.asList(1));
        assertFalse(source.isEmpty());
        assertEquals(SessionPolicies.DEFAULT, source.getDefaultPolicy());
    }

    @Test
    public void deltaCounterComparesByCount() {
        DeltaCounter a = new DeltaCounter();
        DeltaCounter b = new DeltaCounter();
        // Only count takes part in equality, hashCode and toString.
        a.count = 3;
        assertFalse(a.equals(b));
        b.count = 3;
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals("DeltaCounter(count=3)", a.toString());
    }

    /** A message class of the ML Kit runtime whose message-info method answers. */
    public static final class TestMessage extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.k {
        /**
         * The info object returned by m. createMessageInfo must return this same instance.
         */
        static final MessageInfo INFO = new MessageInfo() {};

        @Override
        public Object m(int method, Object argument) {
            // Answers only for method 3 and returns null for every other request.
            return method == 3 ? INFO : null;
        }
    }

    @Test
    public void compatProviderServesEachInterface() throws Exception {
        // A single provider object answers several unrelated interfaces, each checked below.
        CompatProvider provider = CompatProvider.SSL_PROVIDER;
        assertTrue(provider.isMessageType(TestMessage.class));
        assertTrue(provider.createMessageInfo(TestMessage.class) == TestMessage.INFO);
        try {
            // A class that is not a message type is rejected with IllegalArgumentException.
            provider.createMessageInfo(String.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        SSLSocket plain = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
        // A default platform socket does not match, and asking for its adapter fails with an
        // AssertionError.
        assertFalse(provider.matchesSocket(plain));
        try {
            provider.buildSocketAdapter(plain);
            fail();
        } catch (AssertionError expected) {
        }

        // Only a flag byte of 1 reads as true.
        assertTrue(provider.isTrueFlag(new byte[] {1}));
        assertFalse(provider.isTrueFlag(new byte[] {2}));
        assertEquals(6, provider.mapCode(7));
        assertEquals(3, provider.mapCode(-7));
        assertEquals(0L, CompatProvider.LOGGER.get());
        assertEquals(Boolean.FALSE, CompatProvider.FEATURE_FLAG_C.get());

        List<Runnable> ran = new ArrayList<>();
        ClientHolder holder = new ClientHolder(null, null);
        // The executor is registered under the ExperimentalMarker and Executor key.
        // provideExecutor finds it there, and it runs the task at once on the calling thread.
        holder.components.put(new KeyType(ExperimentalMarker.class, Executor.class), (Executor) Runnable::run);
        ((Executor) provider.provideExecutor(holder)).execute(() -> ran.add(null));
        assertEquals(1, ran.size());
        try {
            // With nothing registered under that key, provideExecutor throws NullPointerException.
            provider.provideExecutor(new ClientHolder(null, null));
            fail();
        } catch (NullPointerException expected) {
        }
        // toString gives the type name, a hex number and the Bundle type argument.
        assertTrue(new CompatProvider(29).toString().matches("CreationExtras\\.Key@-?[0-9a-f]+<Bundle>"));
    }
}

/*
 * Exercises small library adapters that each hold a few fields. They cover skeleton tokens, a
 * scrollable modifier chain, forwarding and paired callbacks, value keys with equals and hashCode,
 * lazy initialization, static native-library loading, client settings and session error callbacks.
 * Each test builds its object straight from constructors, often with empty anonymous subclasses or
 * lambdas as collaborators. It then checks either identity, for objects passed through, or value
 * equality, for keys. Several tests also check the failure path: an exception thrown at
 * construction or after a wrong call order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.compose.foundation.gestures.Orientation;

import com.google.android.gms.common.api.Scope;
import com.ibm.icu.number.NumberFormatter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.java_websocket.enums.Opcode;
import org.junit.Test;

/** The library pieces' keys, wrappers, initializers and sessions. */
public class KeysAndWrappersTest {

    @Test
    public void signDisplayGivesItsSkeletonToken() {
        StringBuilder sb = new StringBuilder();
        // Tokens are appended with no separator, so the joined string shows each token's exact
        // text.
        FormatUtils.appendSignDisplay(NumberFormatter.SignDisplay.ACCOUNTING_EXCEPT_ZERO, sb);
        FormatUtils.appendSignDisplay(NumberFormatter.SignDisplay.NEVER, sb);
        assertEquals("sign-accounting-except-zerosign-never", sb.toString());
    }

    @Test
    public void scrollableChainPutsTheAxisBeforeTheScrollableElement() {
        // The starting chain holds only padding, so anything applyScrollable adds appears after
        // it.
        ModifierChain start = () -> Collections.singletonList("padding");
        // applyScrollable appends to the start chain, first the axis config that matches the
        // orientation and then the scrollable element.
        List<Object> vertical = FormatUtils.applyScrollable(start, null, Orientation.Vertical, null, true, null, null).elements();
        assertEquals(Arrays.asList("padding", AxisConfig.VERTICAL), vertical.subList(0, 2));
        ScrollableModifierElement element = (ScrollableModifierElement) vertical.get(2);
        assertSame(Orientation.Vertical, element.orientation);
        // With this call's arguments the element reports reverseDirection true and enabled false.
        assertTrue(element.reverseDirection);
        assertFalse(element.enabled);
        // With an empty start chain the axis config becomes the first element.
        assertSame(AxisConfig.HORIZONTAL, FormatUtils.applyScrollable(EmptyModifier.INSTANCE, null,
                Orientation.Horizontal, null, false, null, null).elements().get(0));
    }

    @Test
    public void forwardingCallbackHandsEveryCallToItsDelegate() {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records each call as the method name plus its arguments, or as the bare
        // name when there are no arguments.
        CallbackSink sink = (CallbackSink) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CallbackSink.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        // The anonymous subclass overrides nothing, so every call goes through
        // ForwardingCallback's own forwarding.
        ForwardingCallback forwarding = new ForwardingCallback(sink) {};
        forwarding.begin();
        forwarding.dispatchIndex(3);
        forwarding.prepare(true);
        forwarding.current();
        forwarding.finish();
        // Each call reaches the delegate once, in order, with its arguments unchanged.
        assertEquals(Arrays.asList("begin", "dispatchIndex[3]", "prepare[true]", "current", "finish"), calls);
    }

    @Test
    public void imageRequestKeyEquality() {
        SourceData data = new SourceData() {};
        // Equality covers the data, the key string and the data source. Changing either of the
        // last two breaks equality, and equal keys share a hash code.
        ImageRequestKey key = new ImageRequestKey(data, null, coil.decode.DataSource.DISK);
        assertEquals(key, new ImageRequestKey(data, null, coil.decode.DataSource.DISK));
        assertEquals(key.hashCode(), new ImageRequestKey(data, null, coil.decode.DataSource.DISK).hashCode());
        assertNotEquals(key, new ImageRequestKey(data, "k", coil.decode.DataSource.DISK));
        assertNotEquals(key, new ImageRequestKey(data, null, coil.decode.DataSource.NETWORK));
    }

    @Test
    public void indexedItemPicksFromItsGroup() {
        GroupItem first = new GroupItem() {};
        GroupItem second = new GroupItem() {};
        ItemGroup group = new ItemGroup(Arrays.asList(first, second));
        // The item is looked up in the group's list while the IndexedItem is being built.
        assertSame(second, new IndexedItem(group, 1, 0, "b").item);
        try {
            // Index 2 on a two-item group throws from the constructor itself.
            new IndexedItem(group, 2, 0, "c");
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void indexedSupplierBuildsAtIndexZeroElseHandsTheReadyInstance() {
        ProvidedInstance built = new ProvidedInstance() {};
        StateHolder state = new StateHolder("input", "ready");
        // The function yields the built instance only for the state's input string. The state
        // comes through an already initialized Lazy.
        SupplierHolder holder = new SupplierHolder(in -> "input".equals(in) ? built : null, LazyKt.lazyOf(state));
        // Index 0 applies the function to the state's first value, input, which gives built. Index
        // 1 returns the state's second value, ready, unchanged.
        assertSame(built, new IndexedSupplier(holder, 0).get());
        assertEquals("ready", new IndexedSupplier(holder, 1).get());
    }

    @Test
    public void valueEqualityOfKeysOptionsAndFactoryKeys() {
        KeyType key = new KeyType(Object.class, String.class);
        // Both the key and the flag take part in equality and hashing.
        assertEquals(new KeyWithFlag(key, true), new KeyWithFlag(key, true));
        assertEquals(new KeyWithFlag(key, true).hashCode(), new KeyWithFlag(key, true).hashCode());
        assertNotEquals(new KeyWithFlag(key, true), new KeyWithFlag(key, false));

        OptionsBuilder builder = new OptionsBuilder();
        builder.format = new FormatSpec() {};
        builder.width = 640;
        builder.retries = 3;
        builder.debug = true;
        Options options = new Options(builder);
        // Round-tripping through toBuilder copies every field, so the rebuilt Options equals the
        // original. Changing one field, such as quality, breaks equality.
        Options copy = new Options(options.toBuilder());
        assertEquals(options, copy);
        assertEquals(options.hashCode(), copy.hashCode());
        OptionsBuilder changed = options.toBuilder();
        changed.quality = 90;
        assertNotEquals(options, new Options(changed));

        SizeSource source = new SizeSource() {};
        SizedFactoryKey factoryKey = new SizedFactoryKey(2, 3, source);
        // create is called with null and still returns a producer that carries size 2, count 3 and
        // the same source.
        SizedProducer producer = (SizedProducer) factoryKey.create(null);
        assertEquals(Arrays.asList(2, 3, source), Arrays.asList(producer.size, producer.count, producer.source));
        assertEquals(factoryKey, new SizedFactoryKey(2, 3, source));
        // The hash folds in size, then source, then count, multiplying by 31 at each step: (2 * 31
        // + source hash) * 31 + 3.
        assertEquals((62 + source.hashCode()) * 31 + 3, factoryKey.hashCode());
        assertNotEquals(factoryKey, new SizedFactoryKey(2, 4, source));
    }

    @Test
    public void listenerWrappersAreEqualOnlyForTheSameObjects() {
        WrappedListener listener = new WrappedListener() {};
        CallbackExecutor executor = new CallbackExecutor() {};
        // Wrappers compare the listener and executor they hold. A different listener instance of
        // the same kind makes them unequal.
        assertEquals(new ListenerWrapper(listener, executor), new ListenerWrapper(listener, executor));
        assertNotEquals(new ListenerWrapper(listener, executor), new ListenerWrapper(new WrappedListener() {}, executor));
    }

    /** A component whose doInitialize answers what the test sets. */
    static final class Component extends LazyInitializer {
        /**
         * The value doInitialize returns on its next run.
         */
        boolean answer;
        /**
         * Counts doInitialize calls, to show when initialize skips it.
         */
        int runs;

        Component(ComponentHost host) {
            super(host);
        }

        @Override
        public boolean doInitialize() {
            runs++;
            return answer;
        }
    }

    @Test
    public void lazyInitializerInitializesOnceAndTellsItsHost() {
        ComponentHost host = new ComponentHost();
        Component component = new Component(host);
        // The constructor alone registers the component with its host.
        assertEquals(1, host.componentCount);
        try {
            // Checking before any successful initialize throws.
            component.checkInitialized();
            fail();
        } catch (IllegalStateException expected) {
        }
        component.answer = true;
        // When doInitialize answers true, the component is left uninitialized, so initialize may
        // be called again.
        component.initialize();
        assertFalse(component.initialized);
        component.answer = false;
        // An answer of false completes initialization, and the host counts one initialized
        // component.
        component.initialize();
        component.checkInitialized();
        assertEquals(1, host.initializedCount);
        assertEquals(2, component.runs);
        try {
            // A third initialize after success throws before doInitialize runs, so runs stays at
            // 2.
            component.initialize();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(2, component.runs);
        }
    }

    @Test
    public void loadingLibraryLoaderInitializesTheNativeLibrariesOnce() throws Exception {
        // A class's static initializer runs once per class loader. The second forName only finds
        // the already loaded class, so the count stays at 1.
        Class.forName("unnamed.LibraryLoader");
        Class.forName("unnamed.LibraryLoader");
        assertEquals(1, NativeLibraries.initCount);
    }

    @Test
    public void pairedConsumerRunsBothInOrderAndStopsWhenTheFirstThrows() {
        List<Object> seen = new ArrayList<>();
        PairedConsumer both = new PairedConsumer(x -> seen.add("first " + x), x -> seen.add("second " + x), 0);
        // invoke returns the shared unit value only after both consumers have run, first before
        // second.
        assertSame(UnitValue.INSTANCE, both.invoke(7));
        assertEquals(Arrays.asList("first 7", "second 7"), seen);
        PairedConsumer failing = new PairedConsumer(x -> {
            throw new IllegalStateException();
        }, seen::add, 1);
        try {
            // The first consumer throws, so the exception escapes invoke and the second consumer
            // never adds 8.
            failing.invoke(8);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(2, seen.size());
        }
    }

    @Test
    public void scopedClientKeepsTheHoldersScopesAndNeedsItsCallbacks() {
        Set<Scope> scopes = Collections.singleton(new Scope("profile"));
        ScopedClientSettings client = new ScopedClientSettings(null, null, 1, new ClientHolder(scopes, "client"),
                new ConnectionCallbacks() {}, new ConnectionFailedListener() {}) {};
        // getScopes hands back the holder's own set instance, not a copy of it.
        assertSame(scopes, client.getScopes());
        assertEquals("client", client.clientName);
        assertEquals(null, client.getAccount());
        try {
            // A null connection-callbacks argument makes the constructor throw
            // NullPointerException.
            new ScopedClientSettings(null, null, 1, new ClientHolder(scopes, "client"), null,
                    new ConnectionFailedListener() {}) {};
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void sessionResultReportsOrFallsBack() {
        List<Failure> reported = new ArrayList<>();
        int[] fallbacks = {0};
        // Failures are added to the list. Each fallback run increments a one-element array, which
        // the lambda can change.
        FallbackSession fallbackSession = new FallbackSession(reported::add, () -> fallbacks[0]++);
        Failure error = new Failure("network");
        // With 1 as the second argument, the first error runs the fallback instead of being
        // reported, and the second error is reported.
        SessionResultCallback result = new SessionResultCallback(fallbackSession, 1, null);
        result.onError(error);
        assertEquals(1, fallbacks[0]);
        assertTrue(reported.isEmpty());
        result.onError(error);
        assertEquals(1, fallbacks[0]);
        assertEquals(Collections.singletonList(error), reported);

        SessionResultCallback plain = new SessionResultCallback(new Session(reported::add), 0, null);
        // For a plain Session, onCancel answers true and reports Failure.DEFAULT. The shared list
        // therefore reads error, then DEFAULT, then the error reported next.
        assertTrue(plain.onCancel());
        plain.onError(error);
        assertEquals(Arrays.asList(error, Failure.DEFAULT, error), reported);
    }

    @Test
    public void connectionDelegateRunsStatementsOnTheRoomConnection() throws Exception {
        RawConnection raw = new RawConnection() {};
        ConnectionDelegate delegate = new ConnectionDelegate(new androidx.room.coroutines.d(raw));
        // The block answers only when it is given the raw connection itself, so the result shows
        // that the delegate passed that connection through.
        StatementBlock block = (connection, sql) -> connection == raw ? "ran " + sql : null;
        // runStatement takes the continuation that runBlocking provides, and runBlocking waits for
        // its result.
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> delegate.runStatement("SELECT 1", block, continuation));
        assertEquals("ran SELECT 1", result);
        assertSame(raw, delegate.rawConnection());
    }
}

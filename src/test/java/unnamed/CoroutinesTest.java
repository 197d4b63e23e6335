/*
 * Drives DispatchedResume through DispatchedContinuationKt.resumeWithSafely with a recording
 * continuation whose context and resume hook each test sets, so a test can see whether a value
 * arrived at once, after a queued task ran, as a failure, or through an exception handler. Flow
 * tests collect through runBlocking into a list, and the last test loads a class only to check
 * what its initialization registers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;

import org.junit.Test;

/** Coroutine pieces: resuming through a dispatcher, fusing and adapting flows, registration. */
public class CoroutinesTest {
    /** A continuation that records what it was resumed with. */
    private static final class Recorder implements Continuation<Object> {
        final CoroutineContext context;
        /**
         * Holds each raw argument of resumeWith in order: a plain value or a Result.Failure, which
         * tests cast to read its exception.
         */
        final List<Object> results = new ArrayList<>();
        Runnable onResume;

        Recorder(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            // The result is recorded before the hook runs, so a throwing hook still leaves it in
            // the list.
            results.add(result);
            if (onResume != null) {
                onResume.run();
            }
        }
    }

    /**
     * Blocks the calling thread until the flow completes and returns everything it emitted, in
     * order.
     */
    private static List<?> collect(Flow flow) throws InterruptedException {
        return (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList(flow, new ArrayList<>(), continuation));
    }

    @Test
    public void resumeIsDispatchedWhenTheDispatcherAsksForIt() {
        List<Runnable> queued = new ArrayList<>();
        Recorder recorder = new Recorder(EmptyCoroutineContext.INSTANCE);
        // The executor only appends tasks to queued, so nothing dispatched runs until the test
        // runs it by hand.
        DispatchedResume resume = new DispatchedResume(ExecutorsKt.from(queued::add), recorder);

        DispatchedContinuationKt.resumeWithSafely(resume, "v");
        // An empty recorder with one queued task shows the resume went through dispatch rather
        // than running inline.
        assertTrue(recorder.results.isEmpty());
        assertEquals(1, queued.size());

        queued.get(0).run();
        assertEquals(Arrays.asList("v"), recorder.results);
    }

    @Test
    public void resumeRunsInPlaceAndQueuesNestedResumes() {
        CoroutineDispatcher unconfined = Dispatchers.getUnconfined();
        Recorder inner = new Recorder(EmptyCoroutineContext.INSTANCE);
        Recorder outer = new Recorder(EmptyCoroutineContext.INSTANCE);
        DispatchedResume innerResume = new DispatchedResume(unconfined, inner);
        // The nested resume waits until the outer one has returned.
        outer.onResume = () -> {
            DispatchedContinuationKt.resumeWithSafely(innerResume, "inner");
            assertTrue(inner.results.isEmpty());
        };
        RuntimeException failure = new RuntimeException("x");

        DispatchedContinuationKt.resumeWithSafely(new DispatchedResume(unconfined, outer), ResultKt.createFailure(failure));
        // The failure arrives wrapped, and its exception is the very object passed to
        // createFailure.
        assertSame(failure, ((Result.Failure) outer.results.get(0)).exception);
        // inner has its value by the time the outermost resumeWithSafely returns, and useCount on
        // ThreadLoops.current() is expected back at 0.
        assertEquals(Arrays.asList("inner"), inner.results);
        assertEquals(0L, ThreadLoops.current().useCount);
    }

    @Test
    public void cancelledJobResumesWithItsCancellation() {
        // A parentless job cancelled with no cause; used as the whole context, it makes the resume
        // deliver a CancellationException failure in place of "v".
        Job job = JobKt.Job((Job) null);
        job.cancel((CancellationException) null);
        Recorder recorder = new Recorder(job);

        DispatchedContinuationKt.resumeWithSafely(new DispatchedResume(Dispatchers.getUnconfined(), recorder), "v");
        assertTrue(((Result.Failure) recorder.results.get(0)).exception instanceof CancellationException);
    }

    @Test
    public void failuresOfTheResumeAndTheDispatcherAreReported() {
        List<Throwable> handled = new ArrayList<>();
        // The Kotlin handler lambda must return Unit, so the Java lambda returns Unit.INSTANCE
        // after recording the exception.
        Recorder throwing = new Recorder(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, e) -> {
            handled.add(e);
            return kotlin.Unit.INSTANCE;
        }));
        IllegalStateException boom = new IllegalStateException("boom");
        throwing.onResume = () -> {
            throw boom;
        };
        DispatchedContinuationKt.resumeWithSafely(new DispatchedResume(Dispatchers.getUnconfined(), throwing), "v");
        // The hook's exception does not escape resumeWithSafely; it reaches the context's handler
        // exactly once.
        assertEquals(Arrays.asList(boom), handled);

        CoroutineDispatcher broken = ExecutorsKt.from(task -> {
            throw new IllegalStateException("rejected");
        });
        // An executor that throws on every task makes the dispatch itself fail, which reaches the
        // caller as DispatchException; fail() throws an AssertionError, which is an Error, so
        // catching Exception does not hide it.
        try {
            DispatchedContinuationKt.resumeWithSafely(new DispatchedResume(broken, new Recorder(EmptyCoroutineContext.INSTANCE)), "v");
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof DispatchException);
        }
    }

    @Test
    public void fuseWithDefaultsKeepsTheFlowsValues() throws InterruptedException {
        FusibleFlow buffered = (FusibleFlow) FlowKt.buffer(FlowKt.flowOf(1, 2, 3), 64, BufferOverflow.SUSPEND);
        // The defaults suspend rather than drop; a given one-slot DROP_OLDEST buffer loses values.
        assertEquals(Arrays.asList(1, 2, 3), collect(ChannelUtilsKt.fuseWithDefaults(buffered, null, 0, null, 7)));
        // Only fewer than three is asserted, not which values survive the one-slot buffer.
        assertTrue(collect(ChannelUtilsKt.fuseWithDefaults(buffered, EmptyCoroutineContext.INSTANCE, 1, BufferOverflow.DROP_OLDEST, 0)).size() < 3);
        // 'A' (0x41) may start a UTF-8 sequence; 0x80 has the 10xxxxxx form of a continuation byte
        // and may not.
        assertTrue(ChannelUtilsKt.isValidUtf8Start((byte) 'A'));
        assertTrue(!ChannelUtilsKt.isValidUtf8Start((byte) 0x80));
    }

    @Test
    public void adapterFlowPassesEveryValueOn() throws InterruptedException {
        // With either 0 or 1 as the second argument the adapter hands on every value of the
        // wrapped flow in order.
        assertEquals(Arrays.asList(1, 2), collect(new FlowCollectorAdapter(FlowKt.flowOf(1, 2), 0)));
        assertEquals(Arrays.asList("a"), collect(new FlowCollectorAdapter(FlowKt.flowOf("a"), 1)));
    }

    @Test
    public void initializerRegistersItsFactory() throws ClassNotFoundException {
        // Class.forName initializes the class, running its static initializer, which is expected
        // to add a factory to FactoryRegistry.
        Class.forName("unnamed.DispatcherInitializer");
        // Takes the first registered entry; with an empty registry next() would throw
        // NoSuchElementException.
        FactoryAdapter adapter = FactoryRegistry.INSTANCE.factories.entries.values().iterator().next();
        assertEquals(3, ((DispatcherFactory) adapter.target).kind);
    }
}

/*
 * Resumes a coroutine continuation with a result, either through its dispatcher or inline on the
 * current thread's resume loop, and wraps dispatcher failures in DispatchException. A
 * DispatchedResume is split into its dispatcher and delegate. When dispatch is needed the result
 * is stored on it and the dispatcher runs it; otherwise it runs here with the coroutine's thread
 * context applied, and queued work is drained. Any other continuation is resumed directly.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class DispatchedContinuationKt {
    public static final Symbol UNDEFINED = new Symbol("UNDEFINED");
    public static final Symbol REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");

    public static final void resumeWithSafely(final Continuation continuation, final Object o) {
        if (continuation instanceof DispatchedResume) {
            final DispatchedResume dispatched = (DispatchedResume)continuation;
            final CoroutineDispatcher dispatcher = dispatched.dispatcher;
            final Continuation delegate = dispatched.continuation;
            // A Result.Failure is stored as CompletedExceptionally for the queued or dispatched
            // paths, while the inline path passes o itself to the delegate.
            final Throwable failure = o instanceof Result.Failure ? ((Result.Failure) o).exception : null;
            Object result;
            if (failure == null) {
                result = o;
            }
            else {
                result = new CompletedExceptionally(failure, false);
            }
            if (isDispatchNeededSafely(dispatcher, delegate.getContext())) {
                // State and resumeMode 1 must be set before handing the continuation over, since
                // it runs from that stored state.
                dispatched.state = result;
                dispatched.resumeMode = 1;
                dispatchSafely(dispatcher, delegate.getContext(), dispatched);
                return;
            }
            final ResumeLoop loop = ThreadLoops.current();
            // Once the loop's use count is at or above 4294967296, the continuation is queued on
            // the loop instead of resuming inline on this stack.
            if (loop.useCount >= 4294967296L) {
                dispatched.state = result;
                dispatched.resumeMode = 1;
                loop.enqueue(dispatched);
            }
            else {
                // Each incrementUseCount(true) here is matched by exactly one
                // decrementUseCount(true), either on the normal path or just before a fatal error
                // is rethrown.
                loop.incrementUseCount(true);
                try {
                    final Job job = (Job)delegate.getContext().get(Job.Key);
                    // An inactive Job means the continuation is resumed with the job's
                    // cancellation exception instead of o.
                    if (job != null && !job.isActive()) {
                        dispatched.resumeWith(ResultKt.createFailure(job.getCancellationException()));
                    }
                    else {
                        final Object countOrElement = dispatched.countOrElement;
                        final CoroutineContext context = delegate.getContext();
                        final Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                        UndispatchedCoroutine marker;
                        if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                            marker = CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldValue);
                        }
                        else {
                            marker = null;
                        }
                        try {
                            delegate.resumeWith(o);
                        }
                        finally {
                            // The previous thread context is restored unless an
                            // UndispatchedCoroutine marker returns false from clearThreadContext.
                            if (marker == null || marker.clearThreadContext()) {
                                ThreadContextKt.restoreThreadContext(context, oldValue);
                            }
                        }
                    }
                    // Runs work queued on this loop, including continuations enqueued by nested
                    // resumes, until none is left.
                    while (loop.processNextUnconfined()) {}
                }
                catch (Throwable e) {
                    try {
                        // Errors go to handleFatal; only if that throws too is the count released
                        // here and the error rethrown.
                        dispatched.handleFatal(e);
                    }
                    catch (Throwable fatal) {
                        loop.decrementUseCount(true);
                        throw fatal;
                    }
                }
                loop.decrementUseCount(true);
            }
            return;
        }
        continuation.resumeWith(o);
    }

    public static final void dispatchSafely(CoroutineDispatcher dispatcher, CoroutineContext context, Runnable handler) {
        try {
            dispatcher.dispatch(context, handler);
        } catch (Throwable e1) {
            throw sneakyThrow(new DispatchException(e1, dispatcher, context));
        }
    }

    public static final boolean isDispatchNeededSafely(CoroutineDispatcher dispatcher, CoroutineContext context) {
        try {
            return dispatcher.isDispatchNeeded(context);
        } catch (Throwable e1) {
            throw sneakyThrow(new DispatchException(e1, dispatcher, context));
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable leaves unchanged. The method never returns, and
        // its RuntimeException type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

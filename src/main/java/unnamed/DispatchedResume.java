/*
 * Carries a coroutine's resumption across a dispatcher: the dispatched task unwraps the pending
 * state and resumes the wrapped continuation with it. getContext exposes the wrapped
 * continuation's context, so dispatch and exception handling see the same elements. run expects
 * state to hold the value to deliver when it starts.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * A continuation that resumes through a dispatcher: resumeWith either dispatches this task or
 * runs it in place on the thread's loop (DispatchedContinuationKt.resumeWithSafely); run hands the
 * stored state on to the wrapped continuation.
 */
public final class DispatchedResume implements Continuation, Runnable {
    public final CoroutineDispatcher dispatcher;
    public final Continuation continuation;
    /** The thread context elements to install while the continuation runs. */
    public final Object countOrElement;
    /** The value or CompletedExceptionally to resume with; UNDEFINED when none is pending. */
    public Object state = DispatchedContinuationKt.UNDEFINED;
    public int resumeMode;

    public DispatchedResume(CoroutineDispatcher dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        // Read once here from the wrapped context, so each resume reuses the same elements instead
        // of walking the context again.
        this.countOrElement = ThreadContextKt.threadContextElements(continuation.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        DispatchedContinuationKt.resumeWithSafely(this, result);
    }

    @Override
    public void run() {
        Object pending = state;
        // Cleared before resuming, so a task run again later finds UNDEFINED rather than
        // delivering the same value twice.
        state = DispatchedContinuationKt.UNDEFINED;
        try {
            // A failure stored as CompletedExceptionally becomes a Kotlin Result failure with its
            // cause, so the continuation sees it thrown at its suspension point; any other value
            // is passed unchanged.
            continuation.resumeWith(pending instanceof CompletedExceptionally
                    ? ResultKt.createFailure(((CompletedExceptionally) pending).cause)
                    : pending);
        } catch (Throwable e) {
            // Without this catch, a throw out of the continuation would escape into the
            // dispatcher's thread.
            handleFatal(e);
        }
    }

    /** A failure of the resume itself goes to the context's exception handler. */
    public void handleFatal(Throwable e) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), e);
    }
}

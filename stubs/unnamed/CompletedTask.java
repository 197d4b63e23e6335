package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' Task: completes once, with a result or an exception, and calls each
 * listener on its executor when it completes, or at once if it already has.
 */
public final class CompletedTask implements TaskResult {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;
    private final ArrayList<Runnable> pending = new ArrayList<>();

    public void succeed(Object result) {
        finish(result, null);
    }

    public void fail(Exception exception) {
        finish(null, exception);
    }

    /**
     * A second completion silently overwrites the outcome here, where Play services'
     * TaskCompletionSource throws on it.
     */
    private void finish(Object result, Exception exception) {
        ArrayList<Runnable> listeners;
        synchronized (lock) {
            complete = true;
            this.result = result;
            this.exception = exception;
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : listeners) listener.run();
    }

    public CompletedTask addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        return whenComplete(() -> {
            if (isSuccessful()) executor.execute(() -> listener.onSuccess(result));
        });
    }

    public CompletedTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        return whenComplete(() -> {
            if (exception != null) executor.execute(() -> listener.onFailure(exception));
        });
    }

    /** Without an executor the listener runs on the main thread, as Play services does. */
    public CompletedTask addOnCompleteListener(TaskCompleteListener listener) {
        return whenComplete(() -> TaskExecutors.MAIN_THREAD.execute(() -> listener.onComplete(this)));
    }

    /** A task that ends as the task returned by the continuation, run on executor once this one ends. */
    public CompletedTask continueWithTask(Executor executor, Listener continuation) {
        return chain(executor, continuation, false);
    }

    /** As continueWithTask, but a failure of this task passes on without running the continuation. */
    public CompletedTask onSuccessTask(Executor executor, Listener continuation) {
        return chain(executor, continuation, true);
    }

    private CompletedTask chain(Executor executor, Listener continuation, boolean onlyOnSuccess) {
        CompletedTask next = new CompletedTask();
        whenComplete(() -> {
            if (onlyOnSuccess && !isSuccessful()) {
                // Cancellation turns into a failure with CancellationException here, where Play
                // services marks the next task canceled.
                next.fail(exception != null ? exception : new java.util.concurrent.CancellationException());
                return;
            }
            executor.execute(() -> {
                try {
                    Object outcome = continuation.onTaskComplete(this);
                    // A continuation that hands back a task ends next when that task ends.
                    if (outcome instanceof CompletedTask) {
                        CompletedTask inner = (CompletedTask) outcome;
                        inner.whenComplete(() -> inner.passOn(next));
                    } else {
                        // A non-task outcome, null included, succeeds next here, while Play
                        // services wants a Task back and fails the next task on null.
                        next.succeed(outcome);
                    }
                } catch (Exception e) {
                    next.fail(e);
                }
            });
        });
        return next;
    }

    private void passOn(CompletedTask next) {
        if (isSuccessful()) next.succeed(result);
        else next.fail(exception != null ? exception : new java.util.concurrent.CancellationException());
    }

    private CompletedTask whenComplete(Runnable listener) {
        synchronized (lock) {
            if (!complete) {
                pending.add(listener);
                return this;
            }
        }
        listener.run();
        return this;
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            // A failed task throws IllegalStateException here, not Play services'
            // RuntimeExecutionException, and canceled is not checked, where Play services throws
            // CancellationException.
            if (exception != null) throw new IllegalStateException(exception);
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}

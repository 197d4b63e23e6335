// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk;

import co.torvivia.tinodesdk.model.ServerMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply of the chat server that comes later: it is resolved with the server's message or rejected
 * with an exception, and listeners attached before or after that both run.
 */
public class f {
    /** Runs on success; returns a reply to continue the chain with, or null to pass the value on. */
    public interface SuccessListener {
        f onSuccess(ServerMessage result) throws Exception;
    }

    /** Runs on failure; returns null when handled, a reply to continue with, or throws to stay rejected. */
    public interface FailureListener {
        f onFailure(Exception error) throws Exception;
    }

    private boolean done;
    private ServerMessage result;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    public f() {
    }

    /** A reply that is already rejected. */
    public f(Exception error) {
        this.done = true;
        this.error = error;
    }

    /**
     * Attaches the listeners (either may be null) and returns a new reply for what they make of this
     * one: a value or an error passes a step whose matching listener is null.
     */
    public f g(SuccessListener success, FailureListener failure) {
        f next = new f();
        whenDone(() -> passOn(next, success, failure));
        return next;
    }

    public f thenApply(SuccessListener success, FailureListener failure) {
        return g(success, failure);
    }

    public f then(SuccessListener success, FailureListener failure) {
        return g(success, failure);
    }

    /** Waits for the outcome: the server's message, or the error thrown. */
    public synchronized ServerMessage b() throws Exception {
        while (!done) {
            wait();
        }
        if (error != null) {
            throw error;
        }
        return result;
    }

    public void resolve(ServerMessage message) {
        complete(message, null);
    }

    public void reject(Exception e) {
        complete(null, e);
    }

    private void complete(ServerMessage message, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            result = message;
            error = e;
            run = new ArrayList<>(waiting);
            waiting.clear();
            notifyAll();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    private void whenDone(Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    private void passOn(f next, SuccessListener success, FailureListener failure) {
        f step;
        try {
            if (error == null) {
                step = success == null ? null : success.onSuccess(result);
                if (step == null) {
                    next.resolve(result);
                    return;
                }
            } else {
                if (failure == null) {
                    next.reject(error);
                    return;
                }
                step = failure.onFailure(error);
                if (step == null) {
                    next.resolve(null);
                    return;
                }
            }
        } catch (Exception e) {
            next.reject(e);
            return;
        }
        // The listener's own reply decides the outcome of the chain from here on.
        step.g(r -> {
            next.resolve(r);
            return null;
        }, e -> {
            next.reject(e);
            return null;
        });
    }
}

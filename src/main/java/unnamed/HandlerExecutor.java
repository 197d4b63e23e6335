/*
 * Executor that posts each command to an Android Handler. Mode 0 comes from the Handler
 * constructor: it rejects a null handler or command and calls HandlerErrors when post returns
 * false, which it does when the looper is exiting. Mode 1 comes from the MainHandler constructor
 * and posts without these checks.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

    public final int mode;

    public final Handler handler;

    /**
     * Constructs instance with mandatory {@code handler}.
     */
    public HandlerExecutor(Handler handler) {
        mode = 0;
        if (handler == null) {
            throw new NullPointerException();
        }
        this.handler = handler;
    }

    public HandlerExecutor(MainHandler handler) {
        this.mode = 1;
        this.handler = handler;
    }

    @Override
    public final void execute(java.lang.Runnable command) {
        switch (mode) {
            case 0:
                if (command == null) {
                    throw new NullPointerException();
                }
                if (!handler.post(command)) {
                    HandlerErrors.postFailed(handler);
                }
                break;
            default:
                // A false result from post is ignored in this mode.
                handler.post(command);
                break;
        }
    }
}

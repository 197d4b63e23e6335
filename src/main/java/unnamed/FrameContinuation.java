/*
 * Choreographer frame callback that passes the frame time in nanoseconds to a block and resumes a
 * coroutine continuation with the block's result.
 */
package unnamed;

import android.view.Choreographer;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class FrameContinuation
implements Choreographer.FrameCallback {
    public final Function1 block;
    public final Continuation continuation;

    public FrameContinuation(Continuation frameContinuation, androidx.compose.ui.platform.l l, Function1 block) {
        this.continuation = frameContinuation;
        this.block = block;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        Object object;
        try {
            object = this.block.invoke(frameTimeNanos);
        }
        catch (Throwable throwable) {
            // A throwing block still resumes the continuation, with the exception wrapped as a
            // failure.
            object = new Result.Failure(throwable);
        }
        this.continuation.resumeWith(object);
    }
}

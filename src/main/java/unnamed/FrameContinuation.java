package unnamed;

import android.view.Choreographer;

import kotlin.Result;

public final class FrameContinuation
implements Choreographer.FrameCallback {
    public final FrameBlock block;
    public final ResumableContinuation continuation;

    public FrameContinuation(ResumableContinuation frameContinuation, androidx.compose.ui.platform.l l, FrameBlock block) {
        this.continuation = frameContinuation;
        this.block = block;
    }

    @Override
    public final void doFrame(long l) {
        Object object;
        try {
            object = Result.constructor_impl(this.block.invoke((Long)l));
        }
        catch (Throwable throwable) {
            object = new Result.Failure(throwable);
            object = Result.constructor_impl(object);
        }
        this.continuation.resumeWith(object);
    }
}

/*
 * Passes each CallbackSink call straight to the delegate given at construction, returning the
 * delegate's result for prepare and current. Every method except prepare is final. A subclass can
 * therefore change only how prepare behaves, while all other calls keep reaching the delegate
 * unchanged.
 */
package unnamed;

public abstract class ForwardingCallback
implements CallbackSink {
    public final CallbackSink delegate;

    public ForwardingCallback(CallbackSink callbackSink) {
        this.delegate = callbackSink;
    }

    @Override
    public final void begin() {
        this.delegate.begin();
    }

    @Override
    public final void dispatch(SinkDescriptor descriptor) {
        this.delegate.dispatch(descriptor);
    }

    @Override
    public final void dispatchFrame(SinkFrame frame) {
        this.delegate.dispatchFrame(frame);
    }

    @Override
    public final void dispatchIndex(int index) {
        this.delegate.dispatchIndex(index);
    }

    @Override
    public final void dispatchEvent(SinkEvent event) {
        this.delegate.dispatchEvent(event);
    }

    @Override
    public Result2 prepare(boolean flag) {
        return this.delegate.prepare(flag);
    }

    @Override
    public final SinkFrame current() {
        return this.delegate.current();
    }

    @Override
    public final void finish() {
        this.delegate.finish();
    }
}

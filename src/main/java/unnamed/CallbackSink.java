/*
 * Session callback receiver: begin, dispatch descriptors, frames, indexes and events, answer
 * prepare and current, and finish.
 */
package unnamed;

/** Receiver of a session's callbacks; ForwardingCallback hands each one on to another sink. */
public interface CallbackSink {
    void begin();

    void dispatch(SinkDescriptor descriptor);

    void dispatchFrame(SinkFrame frame);

    void dispatchIndex(int index);

    void dispatchEvent(SinkEvent event);

    Result2 prepare(boolean flag);

    SinkFrame current();

    void finish();
}

package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

/** One HTTP/2 stream: the bytes it may still write under flow control, and how it was closed. */
public final class StreamState {
    public final int id;
    public long writeLimit;
    public ErrorCode errorCode;
    public IOException errorException;

    public StreamState(int id, long writeLimit) {
        this.id = id;
        this.writeLimit = writeLimit;
    }

    /** The first close wins; writers waiting on the stream are woken to see it. */
    public synchronized void close(ErrorCode code, IOException cause) {
        if (errorCode == null) {
            errorCode = code;
            errorException = cause;
            notifyAll();
        }
    }
}

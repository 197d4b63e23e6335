/*
 * Codec input queueing: start it, queue plain or encrypted buffers by codec buffer index, set
 * parameters, then flush, wait or shut down.
 */
package unnamed;

import android.os.Bundle;

/** Hands input buffers to a media codec; this form queues each one at once, on the caller's thread. */
public interface BufferEnqueuer {
    void start();

    void queueInputBuffer(int index, long presentationTimeUs, int size, int flags);

    void queueSecureBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags);

    void flush();

    void shutdown();

    void waitUntilQueueingComplete();

    void setParameters(Bundle bundle);
}

/*
 * An okio Source that reads straight from the owner's shared source and uses that source's
 * timeout. finish sets bodyComplete on the owner, and subclasses choose when to call it.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/** A response body read from its owner's source; subclasses decide where the body ends. */
public abstract class BodySource implements Source {
    public final SourceOwner owner;
    public boolean closed;

    public BodySource(SourceOwner owner) {
        this.owner = owner;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            // byteCount is passed through unchanged, so on its own this stops only where the
            // owner's source does, which reports end of stream with -1.
            return owner.source.read(sink, byteCount);
        } catch (IOException e) {
            // This read declares no IOException, so a failure surfaces unchecked with the original
            // exception as its cause.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Timeout timeout() {
        return owner.source.timeout();
    }

    /** Marks the body done on the owner. */
    public final void finish() {
        // The flag lives on the owner, so anything sharing that owner sees the body as done.
        owner.bodyComplete = true;
    }
}

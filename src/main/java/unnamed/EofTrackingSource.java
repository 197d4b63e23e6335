/*
 * Reads body bytes while remembering when the underlying source hit end of stream. finish is
 * called at most once: on that first -1, or on close if the end was never reached.
 */
package unnamed;

public final class EofTrackingSource extends BodySource {
    public boolean eof;

    public EofTrackingSource(final SourceOwner owner) {
        super(owner);
    }

    @Override
    public final long read(final okio.Buffer sink, final long byteCount) {
        if (byteCount >= 0L) {
            if (!this.closed) {
                // After end of stream every read returns -1 without touching the underlying
                // source.
                if (this.eof) {
                    return -1L;
                }
                final long read = super.read(sink, byteCount);
                if (read == -1L) {
                    this.eof = true;
                    this.finish();
                    return -1L;
                }
                return read;
            }
            else {
                Checks.illegalState("closed");
                return 0L;
            }
        }
        else {
            Checks.illegalArgument(Exceptions.withValue(byteCount, "byteCount < 0: "));
            return 0L;
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Skipped when read already saw -1, since finish ran then.
        if (!this.eof) {
            this.finish();
        }
        this.closed = true;
    }
}

package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.function.Supplier;

/**
 * Reads text from a stream into a buffer as far as its reader asks; the reader is opened on first use.
 */
public final class StreamLoader {
    public final Supplier<Reader> opener;
    public final StringBuilder buffer = new StringBuilder();
    // What has been read so far; readers look into it.
    public final CharSequence source = buffer;
    public Reader reader;
    public boolean finished;

    public StreamLoader(Supplier<Reader> opener) {
        this.opener = opener;
    }

    public void prepare() {
        if (reader == null) {
            reader = opener.get();
        }
    }

    /** Reads into buffer until it holds limit chars; false when the stream ended first. */
    public boolean fill(StringBuilder buffer, int limit) {
        try {
            while (buffer.length() < limit) {
                int c = reader.read();
                if (c < 0) {
                    return false;
                }
                buffer.append((char) c);
            }
            return true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

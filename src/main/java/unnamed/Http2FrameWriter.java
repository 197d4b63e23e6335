package unnamed;

import java.io.IOException;

import okio.BufferedSink;

/** Writes the HTTP/2 frames of one connection to its sink. */
public final class Http2FrameWriter {
    private static final int TYPE_SETTINGS = 0x4;
    private static final int FLAG_ACK = 0x1;

    public final BufferedSink sink;

    public Http2FrameWriter(BufferedSink sink) {
        this.sink = sink;
    }

    /** Acknowledges the peer's settings with an empty SETTINGS frame flagged ACK on stream 0. */
    public synchronized void applySettings(SettingsFrame peerSettings) throws IOException {
        // A 24-bit length of 0.
        sink.writeShort(0);
        sink.writeByte(0);
        sink.writeByte(TYPE_SETTINGS);
        sink.writeByte(FLAG_ACK);
        sink.writeInt(0);
        sink.flush();
    }
}

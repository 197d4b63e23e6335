package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.http2.ErrorCode;

/**
 * One HTTP/2 connection as its tasks see it: the peer's settings, the open streams by id, the
 * frame writer, and the listener told of new streams and settings.
 */
public final class Http2Session {
    public final String connectionName;
    public final Http2FrameWriter writer;
    public final SessionListener listener;
    public final Map<Integer, StreamState> streams = new LinkedHashMap<>();
    /** Runs the listener's settings callbacks off the reader's thread. */
    public final TaskQueue settingsQueue = TaskRunner.INSTANCE.newQueue();
    /** Nothing set yet: every setting has its HTTP/2 default. */
    public SettingsFrame peerSettings = new SettingsFrame();
    public IOException failure;

    public Http2Session(String connectionName, Http2FrameWriter writer, SessionListener listener) {
        this.connectionName = connectionName;
        this.writer = writer;
        this.listener = listener;
    }

    /** Keeps the cause and closes every stream with PROTOCOL_ERROR. */
    public void failConnection(IOException e) {
        StreamState[] open;
        synchronized (this) {
            failure = e;
            open = streams.values().toArray(new StreamState[0]);
            streams.clear();
        }
        for (StreamState stream : open) {
            stream.close(ErrorCode.PROTOCOL_ERROR, e);
        }
    }
}

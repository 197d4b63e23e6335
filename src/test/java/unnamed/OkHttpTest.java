/*
 * Checks Okio-based pieces used by the HTTP client: a list over byte strings, a body source that
 * reports end of stream to its owner, and the task that applies an HTTP/2 SETTINGS frame. The
 * settings test builds a session that writes into an in-memory buffer and runs the task once on
 * the test thread. It then reads the bytes written and waits on a queue for the listener call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

/** OkHttp/Okio pieces: the byte-string list, the EOF-tracking body source and the HTTP/2 settings task. */
public class OkHttpTest {
    @Test
    public void byteStringListReadsWhatItHolds() {
        ByteString a = ByteString.encodeUtf8("a");
        // The byte string a is held twice, at 0 and 2, so lastIndexOf answers differently from
        // indexOf.
        ByteStringList list = new ByteStringList(new ByteString[] {a, ByteString.encodeUtf8("b"), a}, new int[0]);
        assertEquals(3, list.size());
        assertEquals(1, list.indexOf(ByteString.encodeUtf8("b")));
        assertEquals(2, list.lastIndexOf(a));
        // contains is given a String, not a ByteString, so it finds nothing.
        assertFalse(list.contains("a"));
    }

    @Test
    public void eofTrackingSourceReadsToTheEndThenFinishes() {
        SourceOwner owner = new SourceOwner(new Buffer().writeUtf8("hello"));
        EofTrackingSource source = new EofTrackingSource(owner);
        Buffer sink = new Buffer();
        // All 5 bytes arrive in one read, but the body is not marked complete until a read returns
        // -1.
        assertEquals(5L, source.read(sink, 100L));
        assertFalse(owner.bodyComplete);
        assertEquals(-1L, source.read(sink, 100L));
        assertTrue(owner.bodyComplete);
        // Reads after the end keep returning -1.
        assertEquals(-1L, source.read(sink, 100L));
        assertEquals("hello", sink.readUtf8());
    }

    @Test
    public void eofTrackingSourceRejectsBadReads() {
        SourceOwner owner = new SourceOwner(new Buffer().writeUtf8("hello"));
        EofTrackingSource source = new EofTrackingSource(owner);
        try {
            // A negative byte count is rejected before anything is read.
            source.read(new Buffer(), -1L);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("byteCount < 0: -1", expected.getMessage());
        }
        // Closing before the end still finishes the body; reading after close fails.
        source.close();
        assertTrue(owner.bodyComplete);
        try {
            source.read(new Buffer(), 1L);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("closed", expected.getMessage());
        }
    }

    @Test
    public void settingsTaskMergesPeerSettingsAndResizesStreamWindows() throws InterruptedException {
        Buffer wire = new Buffer();
        BlockingQueue<SettingsFrame> told = new LinkedBlockingQueue<>();
        Http2Session session = new Http2Session("test", new Http2FrameWriter(wire), new SessionListener() {
            @Override
            public void onStream(StreamState stream) {
            }

            @Override
            public void onSettings(Http2Session session, SettingsFrame settings) {
                told.add(settings);
            }
        });
        // Setting 4 exists only on the peer side, to show that merging keeps values the incoming
        // frame lacks.
        session.peerSettings.set(4, 16384);
        StreamState stream = new StreamState(3, 65535L);
        session.streams.put(3, stream);
        SettingsFrame incoming = new SettingsFrame().set(SettingsFrame.INITIAL_WINDOW_SIZE, 100000);

        // runOnce runs the task on this thread, so the settings and the stream are already updated
        // when it returns.
        new Http2CallbackTask("settings", new SessionReader(session), incoming, 2).runOnce();

        assertEquals(100000, session.peerSettings.windowSize());
        assertEquals(16384, session.peerSettings.values[4]);
        // The open stream's write limit moves with the new initial window size, as HTTP/2 requires
        // for open streams.
        assertEquals(100000L, stream.writeLimit);
        // The ACK frame: length 0, type SETTINGS, flag ACK, stream 0.
        assertEquals("000000040100000000", wire.readByteString().hex());
        // The listener hears of the merged settings from the session's queue.
        assertSame(session.peerSettings, told.poll(5, TimeUnit.SECONDS));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

/** OkHttp/Okio pieces: the byte-string list and the EOF-tracking body source. */
public class OkHttpTest {
    @Test
    public void byteStringListReadsWhatItHolds() {
        ByteString a = ByteString.encodeUtf8("a");
        ByteStringList list = new ByteStringList(new ByteString[] {a, ByteString.encodeUtf8("b"), a}, new int[0]);
        assertEquals(3, list.size());
        assertEquals(1, list.indexOf(ByteString.encodeUtf8("b")));
        assertEquals(2, list.lastIndexOf(a));
        assertFalse(list.contains("a"));
    }

    @Test
    public void eofTrackingSourceReadsToTheEndThenFinishes() {
        SourceOwner owner = new SourceOwner(new Buffer().writeUtf8("hello"));
        EofTrackingSource source = new EofTrackingSource(owner);
        Buffer sink = new Buffer();
        assertEquals(5L, source.read(sink, 100L));
        assertFalse(owner.bodyComplete);
        assertEquals(-1L, source.read(sink, 100L));
        assertTrue(owner.bodyComplete);
        assertEquals(-1L, source.read(sink, 100L));
        assertEquals("hello", sink.readUtf8());
    }

    @Test
    public void eofTrackingSourceRejectsBadReads() {
        SourceOwner owner = new SourceOwner(new Buffer().writeUtf8("hello"));
        EofTrackingSource source = new EofTrackingSource(owner);
        try {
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
}

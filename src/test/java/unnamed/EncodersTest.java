/*
 * Checks Firebase JSON encoders, a set of registrars that refuse every value, small value types
 * (backend response, map entry, message header, object list), the protobuf message-info factory,
 * and an SQLite-backed event store with its purge, metrics, scheduled and upload tasks.
 * Robolectric supplies the Android Application and SQLite the store opens. Store tests share two
 * helpers: store() builds a MetricsStore whose clock always reads one fixed time and inserts event
 * rows by raw SQL, and count() reads back a single number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.datastore.preferences.protobuf.GeneratedMessageLite.MethodToInvoke;
import androidx.datastore.preferences.protobuf.n;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Protobuf and Firebase encoders, the transport event store and its tasks. */
@RunWith(RobolectricTestRunner.class)
public class EncodersTest {
    /**
     * Compared by identity in the factory test, so it must be this one instance that Message.b
     * returns.
     */
    private static final MessageInfo INFO = new MessageInfo() { };

    /** A generated message whose BUILD_MESSAGE_INFO gives INFO. */
    public static final class Message extends n {
        /**
         * Answers only BUILD_MESSAGE_INFO, with INFO; every other method request gets null.
         */
        @Override
        public Object b(MethodToInvoke method) {
            return method == MethodToInvoke.BUILD_MESSAGE_INFO ? INFO : null;
        }
    }

    /** A message class that can't be instantiated. */
    public abstract static class Unbuildable extends n {
    }

    @Test
    public void registeredEncodersWriteJsonThatParsesBack() throws Exception {
        // Each value type is mapped to its encoder before build(); encoding a list yields a JSON
        // array with one object per element, in list order, read back below by key.
        String json = new JsonDataEncoderBuilder()
                .registerEncoder(RolloutEntryValue.class, RolloutAssignmentEncoder.INSTANCE)
                .registerEncoder(FilesPayloadData.class, UploadRequestEncoder.INSTANCE).build()
                .encode(Arrays.asList(new RolloutEntryValue("r1", "v2"), new FilesPayloadData(List.of("a.log"), "org7")));
        JSONArray parsed = new JSONArray(json);
        JSONObject rollout = parsed.getJSONObject(0);
        JSONObject files = parsed.getJSONObject(1);
        assertEquals("r1", rollout.getString("rolloutId"));
        assertEquals("v2", rollout.getString("variantId"));
        assertEquals("a.log", files.getJSONArray("files").getString(0));
        assertEquals("org7", files.getString("orgId"));
    }

    @Test
    public void mlKitEncodersLoadTheirFieldsAndRefuseEveryValue() {
        // Every one of these is expected to throw EncodingException for a plain string value, with
        // null as the second argument.
        ProtoRegistrar[] encoders = {ComponentRegistrar.INSTANCE, ComponentRegistrar2.instance,
                DefaultEncodersRegistrar.INSTANCE, ErrorRegistrarFive.INSTANCE, ErrorThrower.INSTANCE,
                ErrorThrowingRegistrar.INSTANCE, ErrorThrowingWriter.INSTANCE, ExtendedEncodersRegistrar.INSTANCE,
                LegacyEventSchema6.INSTANCE, LegacyEventSchema8.INSTANCE, MlKitTypeRegistrar.INSTANCE,
                ProtoFieldEncoder.INSTANCE, RegistrarImpl.INSTANCE, SchemaRegistrar.INSTANCE, SchemaRegistrar2.INSTANCE,
                UnsupportedEncoder.INSTANCE, UnsupportedFieldHandler.INSTANCE, UnsupportedFieldHandlerAlt.INSTANCE};
        for (ProtoRegistrar encoder : encoders) {
            assertThrows(EncodingException.class, () -> encoder.encode("value", null));
        }
    }

    @Test
    public void backendResponseComparesStatusAndWait() {
        // Equality and hashCode depend on both status and wait time: changing either one breaks
        // equality.
        BackendResponseValue ok = new BackendResponseValue(BackendResponse.Status.OK, 5);
        assertEquals(ok, new BackendResponseValue(BackendResponse.Status.OK, 5));
        assertEquals(ok.hashCode(), new BackendResponseValue(BackendResponse.Status.OK, 5).hashCode());
        assertNotEquals(ok, new BackendResponseValue(BackendResponse.Status.OK, 6));
        assertNotEquals(ok, new BackendResponseValue(BackendResponse.Status.FATAL_ERROR, 5));
        assertEquals("BackendResponse{status=OK, nextRequestWaitMillis=5}", ok.toString());
        // A null status is refused at construction.
        assertThrows(NullPointerException.class, () -> new BackendResponseValue(null, 5));
    }

    @Test
    public void mapEntriesSortByKeyAndFollowTheirMap() {
        EntryMap map = new EntryMap();
        MapEntry b = new MapEntry(map, "b", 1);
        MapEntry a = new MapEntry(map, "a", 2);
        List<MapEntry> entries = new ArrayList<>(List.of(b, a));
        // Sorting goes by key, so a comes before b though b was made first.
        Collections.sort(entries);
        assertEquals(List.of(a, b), entries);
        assertEquals(a, Map.entry("a", 2));
        assertEquals(2, a.setValue(3));
        // Once the shared map is marked immutable, setValue throws and the value set earlier, 3,
        // stays.
        map.immutable = true;
        assertThrows(UnsupportedOperationException.class, () -> a.setValue(4));
        assertEquals(3, a.getValue());
    }

    @Test
    public void messageFactoryChainsHeaders() {
        MessageFactory factory = new MessageFactory(AppClock.now(), null);
        // A null parent starts a chain: the header's root is its own id and its sequence is 0; a
        // header made from it gets a fresh id, the same root and sequence 1.
        MessageHeader first = factory.createNext(null);
        MessageHeader second = factory.createNext(first);
        assertTrue(first.id.matches("[0-9a-f]{32}"));
        assertEquals(first.id, first.rootId);
        assertEquals(0, first.sequence);
        assertNotEquals(first.id, second.id);
        assertEquals(first.id, second.rootId);
        assertEquals(1, second.sequence);
    }

    @Test
    public void messageInfoFactoryServesGeneratedMessagesOnly() {
        assertTrue(MessageInfoFactory.INSTANCE.isMessageType(Message.class));
        assertFalse(MessageInfoFactory.INSTANCE.isMessageType(String.class));
        // The info comes from Message.b, so it is the same INFO instance.
        assertSame(INFO, MessageInfoFactory.INSTANCE.createMessageInfo(Message.class));
        // String is not a message type, so it is rejected; the abstract Unbuildable is accepted
        // but yields null.
        assertThrows(IllegalArgumentException.class, () -> MessageInfoFactory.INSTANCE.createMessageInfo(String.class));
        assertNull(MessageInfoFactory.INSTANCE.createMessageInfo(Unbuildable.class));
        // The factory built with 1 recognizes no message type and throws IllegalStateException
        // when asked for info.
        assertFalse(new MessageInfoFactory(1).isMessageType(Message.class));
        assertThrows(IllegalStateException.class, () -> new MessageInfoFactory(1).createMessageInfo(Message.class));
    }

    @Test
    public void objectListGrowsShiftsAndFreezes() {
        // Starting from capacity 1, the three adds below must grow the list.
        MutableObjectList list = (MutableObjectList) MutableObjectList.EMPTY.copyWithCapacity(1);
        list.add("c");
        list.add("a");
        // Inserting at 1 shifts a one place right: [c, a] becomes [c, b, a].
        list.add(1, "b");
        assertEquals(List.of("c", "b", "a"), list);
        assertEquals("c", list.remove(0));
        assertEquals("b", list.set(0, "x"));
        assertEquals(List.of("x", "a"), list);
        // On a list of size 2, add accepts indexes 0 to 2 and get 0 to 1, so 3 and 2 are out of
        // range.
        assertThrows(IndexOutOfBoundsException.class, () -> list.add(3, "y"));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(2));
        assertThrows(IllegalArgumentException.class, () -> list.copyWithCapacity(1));
        assertThrows(UnsupportedOperationException.class, () -> MutableObjectList.EMPTY.add("z"));
    }

    private static MetricsStore store(long now, String events) {
        // The supplier always returns now, so every time the store computes is relative to that
        // fixed value.
        MetricsStore store = new MetricsStore(RuntimeEnvironment.getApplication(), null, () -> now,
                new StoreConfig(600_000L));
        // Rows go straight into the events table with explicit ids, transport names, timestamps
        // and attempt counts, so each test fixes exactly what the store starts with.
        store.getDatabase().execSQL("INSERT INTO events (_id, transport_name, timestamp_ms, num_attempts) VALUES " + events);
        return store;
    }

    private static long count(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            // -1 stands for no row, which lets a test assert that rows are gone.
            return cursor.moveToNext() ? cursor.getLong(0) : -1;
        }
    }

    @Test
    public void eventStorePurgesOldEventsAndLoadsDroppedCounts() {
        // With now at 1 000 000 and 600 000 given to StoreConfig, now − 600 000 = 400 000: the
        // rows at 399 999 and 5 lie below it, and the test expects two purged and one left.
        MetricsStore store = store(1_000_000L, "(1, 't', 399999, 0), (2, 't', 400000, 0), (3, 'u', 5, 0)");
        store.recordDropped(4, LogEventDropped.Reason.MESSAGE_TOO_OLD, "t");
        assertEquals(2, new EventStoreTask(store, 1).execute());
        assertEquals(1, count(store.getDatabase(), "SELECT COUNT(*) FROM events"));

        // The same store, asked through a task made with 0, returns a ClientMetrics with two log
        // sources, t and u.
        ClientMetrics metrics = (ClientMetrics) new EventStoreTask(store, 0).execute();
        assertEquals(2, metrics.getLogSourceMetricsList().size());
        for (LogSourceMetrics source : metrics.getLogSourceMetricsList()) {
            LogEventDropped dropped = source.getLogEventDroppedList().get(0);
            assertEquals(LogEventDropped.Reason.MESSAGE_TOO_OLD, dropped.getReason());
            // t shows 5, the 4 recorded above plus its purged row; u shows 1, its one purged row,
            // so each purged event counts as a MESSAGE_TOO_OLD drop under its transport name.
            assertEquals(source.getLogSource().equals("t") ? 5 : 1, dropped.getEventsDroppedCount());
        }
    }

    @Test
    public void scheduledTasksReportTheirOutcome() throws Exception {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        DelegatingScheduler scheduler = new DelegatingScheduler(executor);
        boolean[] ran = {false};
        CompletionSink sink = new CompletionSink();
        // A Runnable completes the sink with null once it has run; a Callable completes it with
        // its return value.
        new ScheduledEventTask(scheduler, (Runnable) () -> ran[0] = true, 5, TimeUnit.MILLISECONDS, 0).scheduleOn(sink);
        assertNull(sink.get(5, TimeUnit.SECONDS));
        assertTrue(ran[0]);

        CompletionSink called = new CompletionSink();
        new ScheduledEventTask(scheduler, (Callable) () -> "done", 5, TimeUnit.MILLISECONDS, 1)
                .scheduleOn(called);
        assertEquals("done", called.get(5, TimeUnit.SECONDS));

        CompletionSink failed = new CompletionSink();
        // An exception from the Callable reaches the caller of get as ExecutionException.
        new ScheduledEventTask(scheduler, (Callable) () -> {
            throw new IllegalStateException("boom");
        }, 0, TimeUnit.MILLISECONDS, 1).scheduleOn(failed);
        assertThrows(ExecutionException.class, () -> failed.get(5, TimeUnit.SECONDS));
        executor.shutdown();
    }

    @Test
    public void failedUploadCountsAttemptsDropsSpentEventsAndSetsNextCall() {
        // The clock reads 1 000 and all three rows belong to t, with 15, 3 and 20 attempts.
        MetricsStore store = store(1_000L, "(1, 't', 1, 15), (2, 't', 1, 3), (3, 't', 1, 20)");
        EventContext context = new EventContext("cct");
        // The coordinator shares the store's clock, so its times also count from 1 000.
        UploadCoordinator uploader = new UploadCoordinator(store, store.clock);
        // Uploading ids 1 and 2 with 500 fails; afterwards rows 1 and 3 are gone and logged as 2
        // drops under reason 4, row 2 goes from 3 to 4 attempts, and the next request is set to 1
        // 000 + 500 = 1 500.
        new ScheduledEventTask(uploader, List.of(1L, 2L), context, 500).execute();
        SQLiteDatabase db = store.getDatabase();
        assertEquals(-1, count(db, "SELECT _id FROM events WHERE _id IN (1, 3)"));
        assertEquals(4, count(db, "SELECT num_attempts FROM events WHERE _id = 2"));
        assertEquals(2, count(db, "SELECT events_dropped_count FROM log_event_dropped WHERE reason = 4"));
        assertEquals(1_500, count(db, "SELECT next_request_ms FROM transport_contexts WHERE backend_name = 'cct'"));

        // With no ids nothing gains an attempt, and the next request becomes 1 000 + 700 = 1 700,
        // replacing 1 500 rather than adding to it.
        new ScheduledEventTask(uploader, List.of(), context, 700).execute();
        assertEquals(4, count(db, "SELECT num_attempts FROM events WHERE _id = 2"));
        assertEquals(1_700, count(db, "SELECT next_request_ms FROM transport_contexts WHERE backend_name = 'cct'"));
    }
}

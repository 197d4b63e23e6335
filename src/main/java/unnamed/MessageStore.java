/*
 * Wraps the helper's database: topicRecord maps a topic name to its row id, msgReceived and
 * msgQueued add rows through one insert step, and query gives the cursor the message list reads.
 * An edit is a row whose repl_seq names the seq it edits; inserting one also marks its target, and
 * query then shows the target with the newest edit's text. The two adding methods are synchronized
 * on this store.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import co.torvivia.tindroid.db.BaseDb;
import co.torvivia.tinodesdk.model.MsgServerData;

import org.json.JSONObject;

/** Reads and changes the rows of the local message database. */
public final class MessageStore {
    public final MessageDatabase helper;

    public MessageStore(MessageDatabase helper) {
        this.helper = helper;
    }

    /** The topic's row, made on first use. */
    public TopicRecord topicRecord(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // CONFLICT_IGNORE makes this a no-op when the name exists, so the select below finds a row
        // and one name keeps one id.
        helper.getWritableDatabase().insertWithOnConflict("topics", null, values,
                android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE);
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT _id FROM topics WHERE name=?", new String[]{name})) {
            cursor.moveToFirst();
            return new TopicRecord(cursor.getLong(0));
        }
    }

    /**
     * The topic's messages as the chat screen lists them, oldest first and the queued ones last: an
     * edited message shows its latest version, the edits and the messages marked deleted don't show.
     */
    public Cursor query(TopicRecord topic) {
        // Originals that were edited have repl_seq equal to their own seq and plain messages have
        // 0, while edit rows point elsewhere and stay hidden. Example: seq 5 edited by seq 7 shows
        // one row for 5 with 7's text. The m.seq>0 guard keeps queued rows (seq 0) from taking the
        // text of every unedited message (repl_seq 0), and ORDER BY m.seq=0 puts queued rows after
        // sent ones.
        return helper.getReadableDatabase().rawQuery("SELECT m._id, m.seq, m.\"from\", m.ts, m.status, m.repl_seq,"
                + " IFNULL((SELECT e.content FROM messages e WHERE e.topic_id=m.topic_id AND m.seq>0 AND e.repl_seq=m.seq"
                + " AND e._id<>m._id ORDER BY e._id DESC LIMIT 1), m.content) AS content FROM messages m"
                + " WHERE m.topic_id=? AND (m.repl_seq=0 OR m.repl_seq=m.seq) AND m.del_id IS NULL ORDER BY m.seq=0, m.seq, m._id",
                new String[]{String.valueOf(topic.id)});
    }

    /** Keeps a message from the server, once; an edit (head "replace") marks the message it edits. */
    public synchronized void msgReceived(TopicRecord topic, MsgServerData message) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] key = {String.valueOf(topic.id), String.valueOf(message.seq)};
        // A message whose topic and seq are already stored is skipped, so a repeated delivery adds
        // nothing.
        if (DatabaseUtils.queryNumEntries(db, "messages", "topic_id=? AND seq=?", key) == 0) {
            insert(topic, message.seq, message.from, message.ts.getTime(), BaseDb.Status.SYNCED, message.content.txt, message.head);
        }
    }

    /** Keeps a message to send (BaseDb.Status.QUEUED) with its head; gives its row id. */
    public synchronized long msgQueued(TopicRecord topic, String from, String content, JSONObject head) {
        // Queued rows always get seq 0 and the device clock as ts; query sorts them last.
        return insert(topic, 0, from, System.currentTimeMillis(), BaseDb.Status.QUEUED, content, head);
    }

    private long insert(TopicRecord topic, int seq, String from, long ts, BaseDb.Status status, String content, JSONObject head) {
        // A missing head, or a replace value optInt can't read as a number, gives 0: not an edit.
        int replaces = head == null ? 0 : head.optInt("replace");
        ContentValues values = new ContentValues();
        values.put("topic_id", topic.id);
        values.put("seq", seq);
        values.put("\"from\"", from);
        values.put("ts", ts);
        values.put("status", status.ordinal());
        values.put("repl_seq", replaces);
        values.put("content", content);
        values.put("head", head == null ? null : head.toString());
        SQLiteDatabase db = helper.getWritableDatabase();
        if (replaces > 0) {
            // The edited message carries its own seq as repl_seq, as its edits do.
            db.execSQL("UPDATE messages SET repl_seq=seq WHERE topic_id=? AND seq=?", new Object[]{topic.id, replaces});
        }
        // The target is marked before the edit is inserted; insert returns -1 on failure, as
        // SQLiteDatabase.insert does.
        return db.insert("messages", null, values);
    }

    /** Removes one message by its row id: one that only this device had. */
    public boolean deleteMessage(long dbId) {
        // True only when a row with that id existed and was removed.
        return helper.getWritableDatabase().delete("messages", "_id=?", new String[]{String.valueOf(dbId)}) > 0;
    }
}

/*
 * Static steps over the messages table for one topic and a set of seq ranges: markDeleted stamps
 * rows with a deletion id and hard flag, which MessageStore.query then hides, and delete removes
 * them. Each range is half-open, low inclusive and hi exclusive: low 3, hi 6 covers seqs 3, 4 and
 * 5. An empty array changes nothing.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import co.torvivia.tinodesdk.model.MsgRange;

/** The messages table's deletion steps: mark the ranges while the request is out, drop them once done. */
public final class MessageTable {
    private MessageTable() {
    }

    /** Marks the topic's messages in the ranges as deleted (for everybody when hard) under delId. */
    public static void markDeleted(SQLiteDatabase db, long topicId, int delId, MsgRange[] ranges, boolean hard) {
        ContentValues values = new ContentValues();
        values.put("del_id", delId);
        values.put("hard", hard ? 1 : 0);
        for (MsgRange range : ranges) {
            db.update("messages", values, "topic_id=? AND seq>=? AND seq<?", args(topicId, range));
        }
    }

    /** Removes the topic's messages in the ranges. */
    public static void delete(SQLiteDatabase db, long topicId, MsgRange[] ranges) {
        for (MsgRange range : ranges) {
            db.delete("messages", "topic_id=? AND seq>=? AND seq<?", args(topicId, range));
        }
    }

    private static String[] args(long topicId, MsgRange range) {
        return new String[]{String.valueOf(topicId), String.valueOf(range.low), String.valueOf(range.hi)};
    }
}

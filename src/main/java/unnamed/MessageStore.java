package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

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
        helper.getWritableDatabase().insertWithOnConflict("topics", null, values,
                android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE);
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT _id FROM topics WHERE name=?", new String[]{name})) {
            cursor.moveToFirst();
            return new TopicRecord(cursor.getLong(0));
        }
    }

    /** Removes one message by its row id: one that only this device had. */
    public boolean deleteMessage(long dbId) {
        return helper.getWritableDatabase().delete("messages", "_id=?", new String[]{String.valueOf(dbId)}) > 0;
    }
}

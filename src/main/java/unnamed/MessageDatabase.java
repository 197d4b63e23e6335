/*
 * A single shared SQLiteOpenHelper whose null name makes SQLite open an in-memory database, so
 * onCreate builds the tables afresh in every process and they vanish with it. getInstance creates
 * the one instance lazily under the class lock, and its MessageStore reads and writes through this
 * helper.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local message database: the topics and their messages (columns as MessagesAdapter
 * reads them, plus topic_id, the deletion marks and the head a queued message is sent with). It lives in memory: the chat server keeps
 * the history, so the process only caches it, and no Context is needed to open it.
 */
public final class MessageDatabase extends SQLiteOpenHelper {
    private static MessageDatabase instance;

    public final MessageStore store = new MessageStore(this);

    private MessageDatabase() {
        super(null, null, null, 1);
    }

    public static synchronized MessageDatabase getInstance() {
        if (instance == null) {
            instance = new MessageDatabase();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE topics (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)");
        // "from" is quoted because FROM is an SQL keyword; the unique topic name lets MessageStore
        // insert topics with CONFLICT_IGNORE.
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY, topic_id INTEGER, seq INTEGER, \"from\" TEXT,"
                + " ts INTEGER, status INTEGER, repl_seq INTEGER, content TEXT, del_id INTEGER, hard INTEGER, head TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Sends a topic's QUEUED message rows, oldest first, and marks each sent row SYNCED with the seq
 * and ts from the server's reply. The matching rows are read into a list first, so the cursor is
 * closed before any publishing starts. A failure stops the loop and leaves the remaining rows
 * QUEUED.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import co.torvivia.tindroid.MessageActivity;
import co.torvivia.tindroid.db.BaseDb;
import co.torvivia.tinodesdk.model.Drafty;
import co.torvivia.tinodesdk.model.ServerMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends the queued messages of the chat screen's topic, with the heads they were queued with, off
 * the UI thread: each becomes SYNCED under the seq id the server gives it. messageId -1 sends all
 * of them, else only that row.
 */
public final class PendingSendTask implements Runnable {
    public final Activity activity;
    public final long messageId;

    public PendingSendTask(Activity activity, long messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        // The activity must be a MessageActivity; with no topic or no local record, nothing is
        // sent.
        ChatTopic topic = AppConfig.getTorvivia().getTopic(((MessageActivity) activity).topicName);
        if (topic == null || topic.localRecord == null) return;
        SQLiteDatabase db = topic.store.helper.getWritableDatabase();
        String id = String.valueOf(messageId);
        List<String[]> queued = new ArrayList<>();
        // CAST(? AS INTEGER)<0 is true for messageId -1, so every queued row of the topic matches;
        // for 42, only row 42 can.
        try (Cursor rows = db.rawQuery("SELECT _id, content, head FROM messages WHERE topic_id=? AND status=?"
                + " AND (CAST(? AS INTEGER)<0 OR _id=?) ORDER BY _id",
                new String[]{String.valueOf(topic.localRecord.id), String.valueOf(BaseDb.Status.QUEUED.ordinal()), id, id})) {
            while (rows.moveToNext()) {
                queued.add(new String[]{rows.getString(0), rows.getString(1), rows.getString(2)});
            }
        }
        try {
            for (String[] row : queued) {
                // A row with no head sends a null head; a head that is not valid JSON throws and
                // ends the loop there.
                ServerMessage sent = topic.publish(new Drafty(row[1]), row[2] == null ? null : new JSONObject(row[2])).b();
                ContentValues values = new ContentValues();
                // optInt and optLong give 0 when the reply has no seq or ts.
                values.put("seq", sent.ctrl.params.optInt("seq"));
                values.put("ts", sent.ctrl.params.optLong("ts"));
                values.put("status", BaseDb.Status.SYNCED.ordinal());
                // Each row is written before the next send, so rows sent before a failure stay
                // SYNCED.
                db.update("messages", values, "_id=?", new String[]{row[0]});
                topic.changed();
            }
        } catch (Exception e) {
            // Not sent (no connection, refused): the rest stays queued for the next try.
            Log.w("MessageActivity", "Queued messages not sent", e);
        }
    }
}

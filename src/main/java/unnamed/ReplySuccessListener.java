/*
 * Acts on a successful chat reply by kind: kind 5 closes an activity, and every other kind deletes
 * message ranges from the topic's local store.
 */
package unnamed;

import android.app.Activity;

import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.MsgRange;
import co.torvivia.tinodesdk.model.ServerMessage;

/**
 * Finishes a chat request that succeeded. Kind 5: the topic of the messages screen was deleted,
 * so the screen's activity closes. Kind 9: the server deleted the message ranges, so they leave
 * the topic's local store too.
 */
public final class ReplySuccessListener implements f.SuccessListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ReplySuccessListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public f onSuccess(ServerMessage result) {
        switch (kind) {
            case 5: {
                // Kind 5 takes the activity from argument, not from target.
                Activity activity = (Activity) argument;
                // runOnUiThread makes finish run on the UI thread, whatever thread delivered the
                // reply.
                activity.runOnUiThread(activity::finish);
                return null;
            }
            default: {
                ChatTopic topic = (ChatTopic) target;
                // Without a store or a local record there is nothing local to delete, so the
                // ranges are skipped.
                if (topic.store != null && topic.localRecord != null) {
                    MessageTable.delete(topic.store.helper.getWritableDatabase(), topic.localRecord.id, (MsgRange[]) argument);
                }
                return null;
            }
        }
    }
}

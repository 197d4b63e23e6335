/*
 * Reacts to a successful chat reply by updating a MessagesAdapter.
 */
package unnamed;

import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.ServerMessage;

/**
 * Updates a message list after a chat request. Kind 4 (messages deleted): leaves selection mode
 * and reads the list again, on the UI thread.
 */
public final class AdapterReplyListener implements f.SuccessListener {
    public final Object target;
    public final int kind;

    public AdapterReplyListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public f onSuccess(ServerMessage result) {
        // Every kind takes the default branch, so target must always be a MessagesAdapter.
        switch (kind) {
            default: {
                MessagesAdapter adapter = (MessagesAdapter) target;
                // The adapter's views may be touched only on the UI thread, so both steps are
                // posted there together, leaving selection mode before the list is read again.
                adapter.activity.runOnUiThread(() -> {
                    adapter.setSelectionMode(false);
                    adapter.refreshMessages();
                });
                return null;
            }
        }
    }
}

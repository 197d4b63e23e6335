/*
 * Ends the fragment's selection mode after a successful request; every kind takes the default
 * branch, which casts target to ChatsFragment.
 */
package unnamed;

import co.torvivia.tindroid.ChatsFragment;
import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.ServerMessage;

/** Success of a chat-list request. Kind 0 (the chats were deleted): the selection mode ends. */
public final class ChatsFragmentCallback implements f.SuccessListener {
    public final Object target;
    public final int kind;

    public ChatsFragmentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public f onSuccess(ServerMessage result) {
        switch (kind) {
            default: {
                ChatsFragment fragment = (ChatsFragment) target;
                // The work moves to the UI thread and actionMode is checked there, so a mode that
                // is null by then is skipped.
                fragment.requireActivity().runOnUiThread(() -> {
                    if (fragment.actionMode != null) {
                        fragment.actionMode.finish();
                    }
                });
                return null;
            }
        }
    }
}

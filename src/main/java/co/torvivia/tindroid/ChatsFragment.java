package co.torvivia.tindroid;

import android.view.ActionMode;

import unnamed.BaseFragment;

/**
 * The home screen's list of chats: what the app's handlers use of it.
 */
public class ChatsFragment extends BaseFragment {
    // The selection action mode while one is shown.
    public ActionMode actionMode;
    public boolean inSelection;
}

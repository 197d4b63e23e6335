package co.torvivia.tindroid;

import unnamed.BaseFragment;

/** Starts a chat with a user or group typed in by id (ActionClickListener kind 4). */
public class AddByIDFragment extends BaseFragment {
}

package co.torvivia.tindroid;

import unnamed.BaseFragment;

/** The screen that creates a group topic; the app reaches it only through its failure handling. */
public final class CreateGroupFragment extends BaseFragment {
}

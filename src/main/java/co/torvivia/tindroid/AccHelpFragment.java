package co.torvivia.tindroid;

import unnamed.BaseFragment;

/** The account's help page (licenses, links); ActionClickListener kinds 0 and 1 act for it. */
public class AccHelpFragment extends BaseFragment {
}

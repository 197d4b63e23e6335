package co.torvivia.tindroid;

import unnamed.BaseFragment;

/** The account's security page: change the password, remove credentials (ActionClickListener 2, DialogClickHandler 0-1). */
public class AccSecurityFragment extends BaseFragment {
}

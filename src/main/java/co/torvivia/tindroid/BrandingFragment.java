/*
 * Holds the last code submitted and pops the current back-stack entry, which returns to the screen
 * before.
 */
package co.torvivia.tindroid;

import unnamed.BaseFragment;

/** Takes a branding code (ActionClickListener kind 5). */
public class BrandingFragment extends BaseFragment {
    /** The code last submitted. */
    public String code;

    /** Keeps the code and goes back to the screen before. */
    public void submitCode(String code) {
        this.code = code;
        getParentFragmentManager().popBackStack();
    }
}

/*
 * Finishes the host activity when the camera and microphone permissions are refused.
 */
package co.torvivia.tindroid;

import unnamed.BaseFragment;

/** The incoming call screen. */
public final class IncomingCallFragment extends BaseFragment {
    /** A call can't be taken without the camera and microphone, so the call screen closes. */
    public void onPermissionsDenied() {
        requireActivity().finish();
    }
}

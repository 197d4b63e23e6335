/*
 * Click action for one scanned code. Kind 0 marks the code as selected and redraws the results.
 * Any other kind sends it to the parent fragment manager as a fragment result and ends the scan.
 */
package unnamed;

import android.os.Bundle;

import co.torvivia.tindroid.RegistrationScanFragment;

/**
 * Buttons of the invite-code scanner's results: 0 choose one of several scanned codes, 1 use the
 * invite code: the registration screen gets it under the key registration-invitation-scan.
 */
public final class CandidateRunnable implements Runnable {
    public final int kind;
    public final RegistrationScanFragment fragment;
    public final String code;

    public CandidateRunnable(RegistrationScanFragment fragment, String code, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void run() {
        RegistrationScanFragment f = fragment;
        if (kind == 0) {
            f.selectedCode = code;
            f.renderResults();
            return;
        }
        Bundle result = new Bundle();
        // The bundle carries the code under the key "code", the name a listener must read it by.
        result.putString("code", code);
        f.getParentFragmentManager().setFragmentResult("registration-invitation-scan", result);
        // The result is set before finishScan, so it has already been handed over when the scan
        // ends.
        f.finishScan();
    }
}

/*
 * Forwards any result to a new CallbackAdapter built from target and kind by calling
 * handleInviteCode; the request key is ignored and each result gets a fresh adapter.
 */
package unnamed;

import android.os.Bundle;

/** kind 16: hands the invite scanner's result to the registration screen, as CallbackAdapter.handleInviteCode does. */
public final class FragmentResultCallback implements FragmentResultListener {
    public final Object target;
    public final int kind;

    public FragmentResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String key, Bundle result) {
        new CallbackAdapter(target, kind).handleInviteCode(result);
    }
}

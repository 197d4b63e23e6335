/*
 * A single-method callback; the request key says which request the Bundle answers.
 */
package unnamed;

import android.os.Bundle;

/**
 * Receives a result that one fragment hands to another through the fragment manager
 * (FragmentManager.setFragmentResult) under a request key.
 */
public interface FragmentResultListener {
    void onFragmentResult(String requestKey, Bundle result);
}

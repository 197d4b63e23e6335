package androidx.compose.foundation.lazy;

import unnamed.ObservableState;
import unnamed.PrefetchState;

/**
 * Stand-in for Compose's lazy-list state under its R8 name: f holds the last MeasureResultInfo,
 * q the prefetch state, d whether prefetches are urgent.
 */
public class b {
    public ObservableState f;
    public PrefetchState q = new PrefetchState();
    public boolean d;
}

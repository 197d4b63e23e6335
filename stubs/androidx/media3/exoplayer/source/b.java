// Stand-in for a Media3 media source under its R8 name: it hands out media periods and takes
// them back with A (ActionTask kind 12).
package androidx.media3.exoplayer.source;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Period;

public final class b {
    public final List<Period> periods = new CopyOnWriteArrayList<>();

    /** Releases the period: the source no longer holds it. */
    public void A(Period period) {
        periods.remove(period);
    }
}

package unnamed;

import android.text.Spanned;

/** Styled text whose layout was computed ahead of time. */
public interface PrecomputedSpanned extends Spanned {
}

/*
 * TextStrategy that treats a sequence as precomputed when it is a platform PrecomputedText or a
 * PrecomputedSpanned.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextStrategy extends TextStrategy {
	@Override
	public final boolean isPrecomputedText(CharSequence charSequence) {
		return charSequence instanceof PrecomputedText || charSequence instanceof PrecomputedSpanned;
	}

	public PrecomputedTextStrategy(int i) {
		super(i);
	}
}

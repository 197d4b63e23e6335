/*
 * Subclass of BaseHolder that only forwards its two constructors: an empty one and one taking
 * window insets.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public class AbstractHolder extends BaseHolder {
    public AbstractHolder() {
    }

    public AbstractHolder(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
    }
}

/*
 * Wraps a platform WindowInsets.Builder, either empty or seeded from a compat insets object.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

/** Builds window insets on the platform builder, starting empty or from given insets. */
public class BaseHolder {
    public final WindowInsets.Builder platformBuilder;

    public BaseHolder() {
        platformBuilder = new WindowInsets.Builder();
    }

    public BaseHolder(WindowInsetsCompat insets) {
        WindowInsets platformInsets = insets.toWindowInsets();
        // When toWindowInsets gives null, the builder starts empty, as the no-argument constructor
        // does.
        platformBuilder = platformInsets != null ? new WindowInsets.Builder(platformInsets) : new WindowInsets.Builder();
    }
}

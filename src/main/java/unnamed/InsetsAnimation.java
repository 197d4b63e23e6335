package unnamed;

import android.view.WindowInsetsAnimation;

/** A window-insets animation, backed by the platform's. */
public final class InsetsAnimation {
    public final WindowInsetsAnimation impl;

    public InsetsAnimation(WindowInsetsAnimation impl) {
        this.impl = impl;
    }
}

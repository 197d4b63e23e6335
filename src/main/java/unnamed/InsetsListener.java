package unnamed;

import androidx.core.graphics.Insets;

/** Told by an InsetsHolder when the window insets change; the new insets are set before the call. */
public abstract class InsetsListener {
    public Insets insets;
    public Insets insetsIgnoringVisibility;

    public abstract void onInsetsChanged();
}

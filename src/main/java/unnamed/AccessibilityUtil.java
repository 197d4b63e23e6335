/*
 * Sets a view's long-click and focus flags from the listeners it has, and sets its tooltip.
 */
package unnamed;

import android.view.View;

/** Keeps a view's long-click and focus state in step with its listeners. */
public final class AccessibilityUtil {
    public static void applyLongClickListener(View view, View.OnLongClickListener listener) {
        // A null listener turns long-click off, and focus then depends only on whether a click
        // listener is set.
        boolean longClickable = listener != null;
        view.setLongClickable(longClickable);
        // Only a view that reacts to a click or a long click takes focus.
        view.setFocusable(longClickable || view.hasOnClickListeners());
    }

    /** The tooltip shows the text, or none when it is empty. */
    public static void setTooltip(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}

/*
 * Sets a view's mouse pointer to the system icon for a cursor description, looking the icon up
 * through the view's context.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconApplier {
    public static final PointerIconApplier INSTANCE = new PointerIconApplier();

    public final void applyPointerIcon(View view, CursorIcon pointerIcon) {
        Context context = view.getContext();
        // Non-system icons fall back to the default arrow (type 1000).
        PointerIcon systemIcon = PointerIcon.getSystemIcon(context, pointerIcon instanceof SystemCursorIcon ? ((SystemCursorIcon) pointerIcon).type : PointerIcon.TYPE_ARROW);
        PointerIcon currentIcon = view.getPointerIcon();
        // When the current icon already equals the looked-up one, the view is not updated, so
        // repeated calls with the same cursor do nothing.
        if (Equality.areEqual(currentIcon, systemIcon)) {
            return;
        }
        view.setPointerIcon(systemIcon);
    }
}

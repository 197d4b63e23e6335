// Stand-in for appcompat's ActionMenuView (its AAR needs resources Debian's aapt can't link): the framework one.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.MenuCallback;
import unnamed.MenuItemClickListener;

public class ActionMenuView extends android.widget.ActionMenuView {
    /** Gets the menu's item taps. */
    public MenuItemClickListener N0;
    /** Told when the menu changes mode. */
    public MenuCallback I0;

    public ActionMenuView(Context context) {
        super(context);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

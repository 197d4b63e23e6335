// Stand-in for appcompat's Toolbar (its AAR needs resources Debian's aapt can't link): the framework toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.MenuProviders;
import unnamed.ToolbarItemClickListener;

public class Toolbar extends android.widget.Toolbar {
    /** The menu providers that get a tapped item first. */
    public final MenuProviders T0 = new MenuProviders();
    /** Gets a tapped item that no provider handled. */
    public ToolbarItemClickListener V0;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Abstract mutable holder of a drawable's loading and drawing state, with no behaviour of its own.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

public abstract class DrawableState {
    public Insets dataSource;
    public LoadState loadState;
    public ColorDrawable placeholderDrawable;
    public int startX;
    public int startY;
    public boolean hasDrawn;
}

/*
 * node is final, so invalidating the layer always targets the one View given at construction.
 */
package unnamed;

import android.view.View;

/** Holds the view that draws a layer; invalidating the layer redraws it. */
public final class RenderHost {
    public final View node;

    public RenderHost(View node) {
        this.node = node;
    }
}

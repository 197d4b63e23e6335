/*
 * Keeps everything a scrollable needs in final fields and presents itself as a one-element
 * modifier chain.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

import java.util.Collections;
import java.util.List;

/** The scrollable element of a modifier chain, holding what the scroll needs. */
public final class ScrollableModifierElement implements ModifierChain {
    public final androidx.compose.foundation.lazy.b state;
    public final Orientation orientation;
    public final boolean reverseDirection;
    public final FlingHandler flingBehavior;
    public final IntoViewSettings bringIntoViewConfig;
    /**
     * All these values are stored as given, with no checks or defaults applied here.
     */
    public final boolean enabled;
    public final androidx.compose.foundation.c overscrollEffect;

    public ScrollableModifierElement(androidx.compose.foundation.lazy.b state, Orientation orientation,
            boolean reverseDirection, FlingHandler flingBehavior, IntoViewSettings bringIntoViewConfig,
            boolean enabled, androidx.compose.foundation.c overscrollEffect) {
        this.state = state;
        this.orientation = orientation;
        this.reverseDirection = reverseDirection;
        this.flingBehavior = flingBehavior;
        this.bringIntoViewConfig = bringIntoViewConfig;
        this.enabled = enabled;
        this.overscrollEffect = overscrollEffect;
    }

    @Override
    public List<Object> elements() {
        // Returns an immutable list holding just this element, so a caller walking the chain sees
        // it once and cannot add to it.
        return Collections.singletonList(this);
    }
}

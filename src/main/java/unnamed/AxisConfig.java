/*
 * Two axis values, each a one-element modifier chain holding only itself, so it can be appended to
 * another chain.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** The per-axis element that a scrollable chain carries before its scrollable element. */
public enum AxisConfig implements ModifierChain {
    VERTICAL,
    HORIZONTAL;

    @Override
    public List<Object> elements() {
        return Collections.singletonList(this);
    }
}

/*
 * A single shared instance; the private constructor allows no other.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** The empty modifier chain that chains start from. */
public final class EmptyModifier implements ModifierChain {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {}

    @Override
    public List<Object> elements() {
        // The list is immutable and shared, so adding to it throws UnsupportedOperationException.
        return Collections.emptyList();
    }
}

/*
 * Chains combine by copying: then builds a new list and changes neither side.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A Compose-style modifier: an ordered chain of elements that then() extends. */
public interface ModifierChain {
    List<Object> elements();

    /** This chain followed by other's elements; neither chain changes. */
    default ModifierChain then(ModifierChain other) {
        List<Object> all = new ArrayList<>(elements());
        all.addAll(other.elements());
        // Elements come in order, this chain's first and then other's, so a.then(b).then(c) lists
        // a, b, c.
        return () -> all;
    }
}

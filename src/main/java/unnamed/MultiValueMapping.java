/*
 * Narrows Guava Multimap so that get, removeAll, replaceValues and entries return Set.
 */
package unnamed;

import java.util.Set;

public interface MultiValueMapping
extends com.google.common.collect.Multimap {
    public Set get(Object key);

    public Set removeAll(Object key);

    public Set replaceValues(Object key, Iterable values);

    public Set entries();
}

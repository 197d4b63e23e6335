/*
 * entries is a raw Map stored as given, with no copy, so later changes to it show through.
 */
package unnamed;

import java.util.Map;

/** Values registered under their keys. */
public final class RegistryHolder {
    public final Map entries;

    public RegistryHolder(Map entries) {
        this.entries = entries;
    }
}

/*
 * Holds the list of consumers for a configuration's events.
 */
package unnamed;

import java.util.List;

/** The consumers of a configuration's events. */
public final class ConfigHolder {
    public final List consumers;

    public ConfigHolder(List consumers) {
        this.consumers = consumers;
    }
}

/*
 * Called once per entry, with the sink to write into.
 */
package unnamed;

import java.util.Map;

/** Handles one map entry, handing what it makes of it to the sink. */
public interface EntryProcessor {
    void processEntry(EntrySink sink, Map.Entry entry);
}

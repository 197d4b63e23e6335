/*
 * Collects records as text lines: each is the process name, a colon and a space, then the error's
 * toString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel of a service log: keeps each record with the name of the process it came from.
 */
public final class LogChannel {
    public final List<String> records = new ArrayList<>();

    /**
     * Synchronized on this object, so concurrent calls add one line at a time. For example, an
     * IllegalStateException in process main becomes "main: java.lang.IllegalStateException".
     */
    public synchronized void record(Throwable error, String processName) {
        records.add(processName + ": " + error);
    }
}

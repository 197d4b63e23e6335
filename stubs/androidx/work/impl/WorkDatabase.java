/*
 * A plain in-memory set, unlike WorkManager's persisted Room database.
 */
package androidx.work.impl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for WorkManager's database: the ids of the work specs enqueued, in order. */
public final class WorkDatabase {
    public final Set<String> enqueued = new LinkedHashSet<>();

    /** The first enqueued work spec ids, at most limit of them. */
    public synchronized List<String> eligibleWorkSpecIds(int limit) {
        List<String> ids = new ArrayList<>();
        for (String id : enqueued) {
            if (ids.size() == limit) {
                break;
            }
            ids.add(id);
        }
        return ids;
    }
}

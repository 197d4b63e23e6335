/*
 * Two insertion-ordered sets, so a user is listed once however often added; the accessors hand out
 * the live sets for callers to change.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** The member edits of a group not sent yet: the users to add and the users to remove. */
public final class MemberChanges {
    private final Set<String> added = new LinkedHashSet<>();
    private final Set<String> removed = new LinkedHashSet<>();

    public Set<String> toAdd() {
        return added;
    }

    public Set<String> toRemove() {
        return removed;
    }
}

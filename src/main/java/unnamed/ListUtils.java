/*
 * Static list helpers.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

/** List helpers. */
public final class ListUtils {
    public static Object removeLast(List list) {
        // An empty list throws NoSuchElementException with a message, instead of the index error
        // that remove(-1) would raise.
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(list.size() - 1);
    }
}

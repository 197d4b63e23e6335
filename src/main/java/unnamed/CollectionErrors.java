/*
 * Gives iterators one shared call that always throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Throws the collection errors of iterators.
 */
public final class CollectionErrors {
    private CollectionErrors() {
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}

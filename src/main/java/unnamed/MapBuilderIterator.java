/*
 * A base for iterators over a Kotlin MapBuilder that reads its private fields through cached
 * reflective handles. The constructor records the modification count and moves index to the first
 * live slot. Subclasses check for comodification and advance with moveToNextEntry, while hasNext
 * compares index against length.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ConcurrentModificationException;

import kotlin.collections.builders.MapBuilder;

/**
 * Walks the slots of a Kotlin MapBuilder in insertion order, skipping removed ones. MapBuilder
 * keeps its arrays and counters private to the stdlib, so they are read by reflection.
 */
public abstract class MapBuilderIterator {
    /**
     * Looked up once, when the class loads. If a field name is missing, field throws
     * IllegalStateException and the class fails to initialize.
     */
    private static final Field LENGTH = field("length");
    private static final Field KEYS = field("keysArray");
    private static final Field PRESENCE = field("presenceArray");
    private static final Field MOD_COUNT = field("modCount");

    public final Object map;
    public int index;
    /** The slot last returned, or -1. */
    public int lastIndex = -1;
    private final int expectedModCount;

    public MapBuilderIterator(MapBuilder map) {
        this.map = map;
        // Read only once, so any later change to the map makes checkForComodification throw.
        this.expectedModCount = (int) read(MOD_COUNT);
        moveToNextEntry();
    }

    public final boolean hasNext() {
        return index < length();
    }

    public final void checkForComodification() {
        if ((int) read(MOD_COUNT) != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    /** Skips the slots whose entries were removed. */
    public final void moveToNextEntry() {
        int[] presence = (int[]) read(PRESENCE);
        // A negative presence entry marks a skipped slot. With presence {0, -1, 2} and index 1,
        // index moves to 2.
        while (index < length() && presence[index] < 0) {
            index++;
        }
    }

    /** The number of slots in use, removed ones included. */
    public final int length() {
        // Read fresh on every call, so hasNext sees slots added after the iterator was made.
        return (int) read(LENGTH);
    }

    public final Object[] keysArray() {
        return (Object[]) read(KEYS);
    }

    private Object read(Field field) {
        try {
            // An IllegalAccessException is rethrown as IllegalStateException, with the original as
            // its cause.
            return field.get(map);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) {
        try {
            Field field = MapBuilder.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * An immutable pair of a key and a content object.
 */
package unnamed;

/**
 * An item with its key and its composable content; an item wrapped around another keeps its key.
 */
public final class KeyedItem {
    public final Object key;
    public final Object content;

    public KeyedItem(Object key, Object content) {
        this.key = key;
        this.content = content;
    }

    /**
     * Only the key is taken from item; the given content replaces the old content.
     */
    public KeyedItem(KeyedItem item, Object content) {
        this(item.key, content);
    }
}

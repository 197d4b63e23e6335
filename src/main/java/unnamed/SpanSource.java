/*
 * A single lookup by index, so a lambda can supply the groups.
 */
package unnamed;

/**
 * The groups a SpanIterable views, by index.
 */
public interface SpanSource {
    Object spanAt(int index);
}

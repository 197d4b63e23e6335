/*
 * A single function from one object to another.
 */
package unnamed;

/** Maps one value (here a map entry) to another. */
public interface EntryMapper {
    Object apply(Object o);
}

/*
 * Each get() asks again; the interface promises neither a new nor the same object.
 */
package unnamed;

/** Supplies an instance on each get(). */
public interface Provider {
    Object get();
}

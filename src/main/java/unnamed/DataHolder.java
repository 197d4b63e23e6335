/*
 * Returns the data stream to observe, or null when there is none.
 */
package unnamed;

/** Holds a stream of data that observers can follow; null while it has none. */
public interface DataHolder {
    DataStream getData();
}

/*
 * Carries a size, a count and their source as immutable fields, and serves as both a producer and
 * a producer factory.
 */
package unnamed;

/** A producer of a given size and count from a size source. */
public final class SizedProducer implements Producer, ProducerFactory {
    public final int size;
    public final int count;
    public final SizeSource source;

    public SizedProducer(int size, int count, SizeSource source) {
        this.size = size;
        this.count = count;
        this.source = source;
    }
}

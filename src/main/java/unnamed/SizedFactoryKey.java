/*
 * A value key that holds a size, a count and a size source. Both factory methods ignore their
 * argument and return a new SizedProducer built from these three fields. Equality and hashing use
 * the same fields.
 */
package unnamed;

public final class SizedFactoryKey implements FactoryKey {
    public final int size;
    public final int count;

    public final SizeSource source;

    public SizedFactoryKey(int size, int count, SizeSource source) {
        this.size = size;
        this.count = count;
        this.source = source;
    }

    @Override
    public Producer create(FactoryContext context) {
        // Each call builds a new producer, so two calls never return the same instance.
        return new SizedProducer(this.size, this.count, this.source);
    }

    @Override
    public ProducerFactory createFactory(FactoryContext user) {
        return new SizedProducer(this.size, this.count, this.source);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof SizedFactoryKey) {
            SizedFactoryKey that = (SizedFactoryKey) other;
            // Both numbers must match exactly, and the sources are compared through
            // Equality.areEqual.
            if (that.size == this.size && that.count == this.count && Equality.areEqual(that.source, this.source)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Mixes size, then source, then count with multiplier 31. Size 2, source hash 5 and count
        // 3 give (2*31+5)*31+3 = 2080. The source must be non-null here because its hashCode is
        // called directly.
        return ((this.size * 31) + this.source.hashCode()) * 31 + this.count;
    }
}

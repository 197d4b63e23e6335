/*
 * An immutable holder of a single int weight.
 */
package unnamed;

/**
 * An entry ranked by its weight.
 */
public final class WeightedEntry {
    public final int weight;

    public WeightedEntry(int weight) {
        this.weight = weight;
    }
}

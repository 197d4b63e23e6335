/*
 * Pairs an int index with a float value, both fixed at construction.
 */
package unnamed;

/**
 * A measured value and the index it was taken at.
 */
public final class Sample {
    public final int index;
    public final float value;

    public Sample(int index, float value) {
        this.index = index;
        this.value = value;
    }
}

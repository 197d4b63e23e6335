/*
 * Holds the parts of a mixed-unit amount in the caller's unit order, with indexOfQuantity naming
 * the part that holds the rest.
 */
package unnamed;

import java.util.List;

/** The parts of a mixed-unit amount, in the caller's unit order, and which part holds the rest. */
public final class ConversionResult {
    public final int indexOfQuantity;
    public final List measures;

    public ConversionResult(int indexOfQuantity, List measures) {
        this.indexOfQuantity = indexOfQuantity;
        this.measures = measures;
    }
}

package unnamed;

import com.ibm.icu.impl.units.MeasureUnitImpl;

/** One unit of a mixed unit (the "inch" of "foot-and-inch") with its place in the caller's order. */
public final class IndexedUnit {
    public final int index;
    public final MeasureUnitImpl unit;

    public IndexedUnit(int index, MeasureUnitImpl unit) {
        this.index = index;
        this.unit = unit;
    }

    @Override
    public String toString() {
        return unit.getIdentifier() + "@" + index;
    }
}

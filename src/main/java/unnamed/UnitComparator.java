/*
 * A Comparator whose kind, fixed at construction, picks the rule. Kind 1 converts through ICU's
 * conversion rates. Any other kind unwraps IndexedUnits and defers to delegate, which must be
 * assigned before the first compare.
 */
package unnamed;

import com.ibm.icu.impl.units.ConversionRates;
import com.ibm.icu.impl.units.MeasureUnitImpl;
import com.ibm.icu.impl.units.UnitsConverter;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Orders units by size. Kind 1 compares two units through the conversion rates in target; kind 0
 * compares {@link IndexedUnit}s by handing their units to delegate.
 */
public final class UnitComparator implements Comparator<Object> {
    public final ConversionRates target;
    public final int kind;
    public Comparator<Object> delegate;

    /**
     * Makes kind 0 with no rates. delegate stays null until it is set, and compare throws
     * NullPointerException before then.
     */
    public UnitComparator() {
        this(null, 0);
    }

    public UnitComparator(ConversionRates target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 1:
                // One of a, expressed in b: more than 1 means a is the larger unit.
                BigDecimal oneA = new UnitsConverter((MeasureUnitImpl) a, (MeasureUnitImpl) b, target)
                        .convert(BigDecimal.ONE);
                // Example: with a as kilometre and b as metre, the conversion gives 1000, so the
                // result is positive. Equal units give 1, and compareTo ignores scale, so 1.000
                // also returns 0.
                return oneA.compareTo(BigDecimal.ONE);
            default:
                return delegate.compare(((IndexedUnit) a).unit, ((IndexedUnit) b).unit);
        }
    }
}

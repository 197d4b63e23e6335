/*
 * Adds no behaviour of its own. The constructor hands source, target and rates to ICU's
 * UnitsConverter unchanged, so every conversion is ICU's.
 */
package unnamed;

import com.ibm.icu.impl.units.ConversionRates;
import com.ibm.icu.impl.units.MeasureUnitImpl;
import com.ibm.icu.impl.units.UnitsConverter;

/** Converts amounts from one unit to another; ICU's converter does the work under this name. */
public final class UnitRatioConverter extends UnitsConverter {
    public UnitRatioConverter(MeasureUnitImpl source, MeasureUnitImpl target, ConversionRates rates) {
        super(source, target, rates);
    }
}

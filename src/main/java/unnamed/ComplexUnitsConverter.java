/*
 * Splits an amount given in a base unit across a chain of units, giving whole quantities for every
 * unit but the last and the fractional remainder in the last. initConverters must run before
 * convert: it orders the units and builds one ratio converter per unit, the first from the base
 * unit and each later one from the previous unit. convert walks that chain in order, optionally
 * rounds the final remainder, carries any overflow back up the chain, and places each part at its
 * unit's index.
 */
package unnamed;

import com.ibm.icu.util.MeasureUnit;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;

public final class ComplexUnitsConverter {
    public com.ibm.icu.impl.units.MeasureUnitImpl baseUnit;
    public ArrayList converters;
    public ArrayList units;

    public final ConversionResult convert(BigDecimal amount, RoundingStrategy rounder) {
        ArrayList unitsConverters;
        ArrayList units = this.units;

        BigInteger bigOne = BigInteger.ONE;
        BigInteger sign = bigOne;
        BigDecimal bigZero = BigDecimal.ZERO;

        // A sign is split off only when there are several units, so every part is built from the
        // magnitude; with one unit a negative amount passes through unchanged.
        if (amount.compareTo(bigZero) < 0 && converters.size() > 1) {
            sign = bigOne.negate();
            amount = amount.abs();
        }
        // Needs at least one converter: with none the capacity is -1 and the ArrayList constructor
        // throws.
        ArrayList unitsQuantities = new ArrayList(converters.size() - 1);

        // Convert
        BigDecimal sover = amount;
        for (int i = 0, n = converters.size(); i < n; ++i) {
            sover = ((UnitRatioConverter) converters.get(i)).convert(sover);
            if (i < n - 1) {
                // Multiplying by EPSILON before flooring lifts values that fall just short of a
                // whole number through decimal error, e.g. 2.9999999999999999 becomes just over 3
                // and floors to 3 instead of 2.
                BigInteger floor = sover.multiply(EPSILON).setScale(0, RoundingMode.FLOOR).toBigInteger();
                unitsQuantities.add(floor);
                sover = sover.subtract(BigDecimal.valueOf(floor.longValue()));
                // The nudged floor can exceed the value slightly, so a negative remainder is
                // clamped to zero.
                if (sover.compareTo(bigZero) == -1) {
                    sover = bigZero;
                }
            }  
        }

        // Do we need special rounding processing?
        if (rounder != null) {
            // sover is wrapped so that the rounder can apply to it
            DecimalValue sovermeasure = new DecimalValue(sover);
            rounder.apply(sovermeasure);
            sover = sovermeasure.toBigDecimal();

            // Carrying only applies with two or more units; with one, the rounded value is the
            // whole result.
            if (unitsQuantities.size() != 0) {
                unitsConverters = converters;
                // Start at bottom, round the smallest unit quantity
                BigDecimal numberf = ((UnitRatioConverter)
                        unitsConverters.get(unitsConverters.size() - 1)).convertInverse(sover);

                BigDecimal epsilon = EPSILON;
                BigDecimal numberr = numberf.multiply(epsilon).setScale(0,
                        RoundingMode.FLOOR);

                // If rounding pushed the last remainder to at least one whole unit of the previous
                // unit, that whole count moves up: it is removed from the remainder in last-unit
                // terms and added to the previous quantity.
                if (numberr.compareTo(bigZero) > 0) {
                    BigDecimal tmp = ((UnitRatioConverter)
                            unitsConverters.get(unitsConverters.size() - 1)).convert(numberr);
                    sover = sover.subtract(tmp);

                    // Add the converted rounded quantity.
                    unitsQuantities.set(unitsConverters.size() - 2,
                            ((BigInteger) unitsQuantities.get(unitsConverters.size() - 2))
                                    .add(numberr.toBigInteger()));

                    // Now walk up. Have to figure out how much needs to be subtracted for any
                    // rounded quantities that we added to smaller units.
                    for (int i = unitsConverters.size() - 2; i > 0; --i) {
                        // Walks upward from the second-last quantity to the second, moving any
                        // whole amount of the next larger unit up a level, and stops at the first
                        // level with nothing to carry.
                        numberf = ((UnitRatioConverter) unitsConverters.get(i))
                                .convertInverse(BigDecimal.valueOf(((BigInteger) unitsQuantities.get(i)).longValue()));
                        numberr = numberf.multiply(epsilon).setScale(0,
                                RoundingMode.FLOOR);

                        if (numberr.compareTo(BigDecimal.ZERO) <= 0) {
                            break;
                        }
                        unitsQuantities.set(i, ((BigInteger) unitsQuantities.get(i)).subtract(
                                ((UnitRatioConverter) unitsConverters.get(i)).convert(numberr).toBigInteger()));
                        unitsQuantities.set(i - 1,
                                ((BigInteger) unitsQuantities.get(i - 1)).add(numberr.toBigInteger()));
                    }
                }
            }
        }

        // Create array to hold the scaled amounts for each of the units
        ArrayList result = new ArrayList(converters.size());
        // Presized with nulls so parts can be set by each unit's index rather than by sorted
        // order.
        for (int i = 0; i < converters.size(); ++i) {
            result.add(null);
        }

        int largest = -1;
        for (int i = 0, n = converters.size(); i < n; ++i) {
            com.ibm.icu.util.Measure tmp = null;
            if (i < (n - 1)) {
                tmp = new com.ibm.icu.util.Measure(
                        ((BigInteger) unitsQuantities.get(i)).multiply(sign),
                        MeasureUnit.fromMeasureUnitImpl(((IndexedUnit) units.get(i)).unit));
                result.set(((IndexedUnit) units.get(i)).index, tmp);
            } else {
                tmp = new com.ibm.icu.util.Measure(sover.multiply(
                        BigDecimal.valueOf(sign.longValue())),
                        MeasureUnit.fromMeasureUnitImpl(((IndexedUnit) units.get(i)).unit));
                // The returned index is that of the unit holding the remainder, the last in sorted
                // order.
                largest = ((IndexedUnit) units.get(i)).index;
                result.set(largest, tmp);
            }
        }

        return new ConversionResult(largest, result);
    }

    public final void initConverters(com.ibm.icu.impl.units.ConversionRates rate) {
        ArrayList units = this.units;

        UnitComparator unitsSorter = new UnitComparator();
        unitsSorter.delegate = new UnitComparator(rate, 1);

        // Sorted by the reverse of a UnitComparator wrapping one built from the rates; the
        // converter chain follows this order.
        Collections.sort(units, Collections.reverseOrder(unitsSorter));
        converters = new ArrayList();

        for (int i = 0, n = units.size(); i < n; ++i) {
            if (i == 0) {
                converters.add(new UnitRatioConverter(baseUnit, ((IndexedUnit) units.get(i)).unit, rate));
            } else {
                converters.add(new UnitRatioConverter(((IndexedUnit) units.get(i - 1)).unit,
                        ((IndexedUnit) units.get(i)).unit, rate));
            }
        }
    }

    @Override
    public String toString() {
        return "ComplexUnitsConverter [unitsConverters_="
                + converters + ", units_=" + units + "]";
    }

    /**
     * One plus the gap between 1.0 and the next double, about 2.22E-16, used to nudge values up
     * before flooring.
     */
    public static final BigDecimal EPSILON = BigDecimal.valueOf(1L)
            .add(BigDecimal.valueOf(Math.ulp(1.0)));
}

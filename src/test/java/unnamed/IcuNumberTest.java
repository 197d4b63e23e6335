/*
 * Checks ICU-based number formatting pieces one at a time. Each test builds a rounder, converter,
 * resource sink, transliterator or trie node directly, feeds it a known input and asserts on the
 * fields it leaves behind. The rounding tests share the rounded helper, which wraps a decimal
 * string in a DecimalValue and lets the strategy change it in place. The mixed-unit test sets the
 * converter's fields by hand and must call initConverters before convert. The resource tests read
 * real locale data through ICU bundle fallback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.icu.impl.ICUData;
import com.ibm.icu.impl.ICUResourceBundle;
import com.ibm.icu.impl.StandardPlural;
import com.ibm.icu.impl.units.ConversionRates;
import com.ibm.icu.impl.units.MeasureUnitImpl;
import com.ibm.icu.util.Measure;
import com.ibm.icu.util.ULocale;
import com.ibm.icu.util.UResourceBundle;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.junit.Test;

/** ICU number pieces: rounders, mixed units, the resource sink, the lowercase transliterator and the trie run node. */
public class IcuNumberTest {
    /**
     * Builds the value from the string through BigDecimal, so the input is exact. It then returns
     * the same object that apply changed in place.
     */
    private static DecimalValue rounded(RoundingStrategy rounder, String number) {
        DecimalValue value = new DecimalValue(new BigDecimal(number));
        rounder.apply(value);
        return value;
    }

    @Test
    public void incrementRounderRoundsToTheIncrement() {
        DecimalValue value = rounded(new BigDecimalRounder(new BigDecimal("0.05")), "1.37");
        // compareTo is used instead of equals because BigDecimal.equals also compares scale. 1.37
        // / 0.05 is 27.4 increments, which rounds to 27, giving 1.35. The two minimum fraction
        // digits match the increment's two decimals.
        assertEquals(0, new BigDecimal("1.35").compareTo(value.toBigDecimal()));
        assertEquals(2, value.minFractionDigits);
        // 0.02 rounds half-even to 0 increments.
        assertTrue(rounded(new BigDecimalRounder(new BigDecimal("0.05")), "0.02").isZero());
    }

    @Test
    public void scaledDecimalRoundsToMaxFractionAndPadsToMin() {
        // As the asserts below show, this rounder keeps at least 2 and at most 3 fraction digits.
        ScaledDecimal rounder = new ScaledDecimal(BigDecimal.ONE, 2, 3);
        DecimalValue value = rounded(rounder, "1.23456");
        // At three fraction digits the remainder 0.00056 is more than half a unit, so 1.23456
        // rounds up to 1.235.
        assertEquals("1.235", value.toBigDecimal().toPlainString());
        assertEquals(2, value.minFractionDigits);
        // A copy keeps the rounding mode.
        rounder.mathContext = new MathContext(0, RoundingMode.DOWN);
        assertEquals("1.234", rounded(rounder.createCopy(), "1.23456").toBigDecimal().toPlainString());
    }

    @Test
    public void significantRounderKeepsDigitsFromTheLeadingOne() {
        // At most 3 significant digits are kept, counted from the first nonzero digit. In 0.012345
        // that is the 1 in the hundredths place, so the value rounds to 0.0123. The 2 minimum
        // significant digits reach the thousandths place, which gives 3 minimum fraction digits.
        DecimalValue small = rounded(new FractionRoundingModifier(2, 3), "0.012345");
        assertEquals("0.0123", small.toBigDecimal().toPlainString());
        assertEquals(3, small.minFractionDigits);
        // 123.456 already has 3 digits before the point, so the whole fraction is dropped.
        assertEquals("123", rounded(new FractionRoundingModifier(2, 3), "123.456").toBigDecimal().toPlainString());
        // Zero has no leading digit, so with 2 minimum significant digits it is padded to 0.0: one
        // integer digit and one fraction digit.
        DecimalValue zero = rounded(new FractionRoundingModifier(2, -1), "0");
        assertEquals(1, zero.minIntegerDigits);
        assertEquals(1, zero.minFractionDigits);
    }

    @Test
    public void mixedUnitsSplitLargestFirstAndCarryRounding() {
        ComplexUnitsConverter converter = new ComplexUnitsConverter();
        // The input unit and the output units with their result indexes are set by hand.
        // initConverters must run before convert can be used.
        converter.baseUnit = MeasureUnitImpl.forIdentifier("meter");
        converter.units = new ArrayList();
        converter.units.add(new IndexedUnit(0, MeasureUnitImpl.forIdentifier("inch")));
        converter.units.add(new IndexedUnit(1, MeasureUnitImpl.forIdentifier("foot")));
        converter.initConverters(new ConversionRates());
        // 1.8 m is 70.866 inches. Five whole feet take 60 inches and leave 10.866. Only this last,
        // smallest unit is rounded by the increment-1 rounder, giving 11.
        ConversionResult tall = converter.convert(new BigDecimal("1.8"), new BigDecimalRounder(BigDecimal.ONE));
        // Measures are read by the index given to each IndexedUnit, so slot 1 holds feet and slot
        // 0 holds inches.
        assertEquals(5, ((Measure) tall.measures.get(1)).getNumber().intValue());
        assertEquals(0, new BigDecimal("11").compareTo((BigDecimal) ((Measure) tall.measures.get(0)).getNumber()));
        // 0.3047 m is 11.996 inches, which rounds up to a whole foot.
        ConversionResult foot = converter.convert(new BigDecimal("0.3047"), new BigDecimalRounder(BigDecimal.ONE));
        // The carried foot leaves the inch slot at exactly zero rather than 12.
        assertEquals(1, ((Measure) foot.measures.get(1)).getNumber().intValue());
        assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) ((Measure) foot.measures.get(0)).getNumber()));
    }

    @Test
    public void skeletonParserFillsSymbolSlotsFromLocaleData() {
        // Mode 0 fills slots from the number symbols. The caller must size values before handing
        // the sink to the bundle.
        NumberSymbolsSink parser = new NumberSymbolsSink(0);
        parser.values = new String[NumberSymbolsSink.SYMBOL_KEYS.length];
        ((ICUResourceBundle) UResourceBundle.getBundleInstance(ICUData.ICU_BASE_NAME, "de"))
                .getAllItemsWithFallback("NumberElements/latn/symbols", parser);
        // German uses a comma as the decimal separator and a period for grouping, found in slots 0
        // and 1.
        assertEquals(",", parser.values[0]);
        assertEquals(".", parser.values[1]);
    }

    @Test
    public void skeletonParserFillsPluralSlotsFromUnitData() {
        // Mode 1 fills one slot per plural form, indexed by StandardPlural ordinal, plus extra
        // slots after COUNT. Slot COUNT receives the unit's display name.
        NumberSymbolsSink parser = new NumberSymbolsSink(1);
        parser.values = new String[StandardPlural.COUNT + 3];
        ((ICUResourceBundle) UResourceBundle.getBundleInstance(ICUData.ICU_UNIT_BASE_NAME, "en"))
                .getAllItemsWithFallback("units/length/meter", parser);
        assertEquals("{0} meters", parser.values[StandardPlural.OTHER.ordinal()]);
        assertEquals("{0} meter", parser.values[StandardPlural.ONE.ordinal()]);
        assertEquals("meters", parser.values[StandardPlural.COUNT]);
    }

    @Test
    public void lowercaseTransliteratorMapsWithContext() {
        // A sigma at the end of a word becomes the final form, which needs the context walk.
        assertEquals("οδός abc", new LowercaseTransliterator(ULocale.ROOT).transliterate("ΟΔΌΣ ABC"));
    }

    @Test
    public void trieRunSplitsWhereStringsPartAndSharesEqualSuffixes() {
        com.ibm.icu.util.a builder = new com.ibm.icu.util.a();
        TextNode root = (TextNode) builder.d(0, 1, "abc");
        // Adding a string that shares the start of the run returns the same node, not a new one.
        // The run is cut where abc and abd part.
        assertSame(root, root.add(builder, "abd", 0, 2));
        assertSame(root, root.add(builder, "ab", 0, 3));
        // After both adds the run holds only the shared ab. The letters c and d move to a branch,
        // which also carries the value 3 of the string that ends at ab.
        assertEquals(2, root.length);
        TrieBranchNode branch = (TrieBranchNode) root.next;
        assertEquals("cd", branch.chars.toString());
        assertEquals(3, branch.value);
        try {
            // Adding abc a second time throws, whatever value is given.
            root.add(builder, "abc", 0, 9);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Duplicate string.", expected.getMessage());
        }

        TrieBranchNode fork = new TrieBranchNode();
        fork.add(builder, "xa", 0, 1);
        fork.add(builder, "ya", 0, 1);
        // After register, children with equal remaining text (a, value 1) are the same object.
        fork.register(builder);
        assertSame(fork.children.get(0), fork.children.get(1));
    }
}

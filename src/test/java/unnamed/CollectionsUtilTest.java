/*
 * Plain JUnit tests for collection and utility helpers: a char matcher, comparators picked by kind
 * number, stream rankings, and a fixed-size list iterator. They also cover sequence joins, key
 * pairs, map-builder key iteration, entry views, composite maps, trie range iteration, pair
 * iteration, and small object and reference helpers. Most ordering checks go through the sorted
 * helper, which applies ComparatorByKind to a copy of the inputs. Iterator tests also check the
 * failure cases: end of data, removal rules and changes made while iterating.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.collect.Table;
import com.ibm.icu.impl.Trie2Writable;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.sequences.SequencesKt;

import org.junit.Test;

/** Collection and utility pieces: matchers, orders, iterators, entry views and helpers. */
public class CollectionsUtilTest {
    /**
     * Copies the items into a mutable list and sorts it with the comparator for the given kind, so
     * each check can pass inputs in any order and compare against the expected order.
     */
    private static List<Object> sorted(int kind, Object... items) {
        List<Object> list = new ArrayList<>(Arrays.asList(items));
        list.sort(new ComparatorByKind(kind));
        return list;
    }

    @Test
    public void charMatcherMatchesOneChar() {
        CharIsMatcher matcher = new CharIsMatcher('a');
        // countIn counts every occurrence: "bana" has two 'a'.
        assertEquals(2, matcher.countIn("bana"));
        // toString always uses a four-digit upper-case hex escape, even for printable chars: 'a'
        // is 0061, the euro sign 20AC, and ÿ 00FF.
        assertEquals("CharMatcher.is('\\u0061')", matcher.toString());
        assertEquals("CharMatcher.is('\\u20AC')", new CharIsMatcher('\u20ac').toString());
        assertEquals("CharMatcher.is('\\u00FF')", new CharIsMatcher('\u00ff').toString());
    }

    @Test
    public void comparatorOrdersEachKind() {
        ScoredEntry low = new ScoredEntry(1);
        ScoredEntry high = new ScoredEntry(9);
        // Kind 0 puts the higher score first; kinds 1 and 7 sort integers ascending, with -1
        // before 2 before 5.
        assertEquals(Arrays.asList(high, low), sorted(0, low, high));
        assertEquals(Arrays.asList(7, 8), sorted(1, 8, 7));
        assertEquals(Arrays.asList(-1, 2, 5), sorted(7, 5, -1, 2));
        // Kind 6 puts the file whose name carries 1 ahead of the one carrying 2.
        File a = new File("event0000000002_a");
        File b = new File("event0000000001_z");
        assertEquals(Arrays.asList(b, a), sorted(6, a, b));
        // Kind 14 puts shorter arrays first, then compares as signed bytes: {1} leads, and {-128,
        // 0} comes before {0, 0} because -128 < 0.
        byte[] one = {1};
        byte[] neg = {-128, 0};
        byte[] zero = {0, 0};
        assertEquals(Arrays.asList(one, neg, zero), sorted(14, zero, one, neg));

        // Kind 19 sorts by the first field and breaks ties with the second: (4,9) comes before
        // (5,1), which comes before (5,2).
        TimedEntry first = new TimedEntry(5, 1);
        TimedEntry second = new TimedEntry(5, 2);
        TimedEntry earlier = new TimedEntry(4, 9);
        assertEquals(Arrays.asList(earlier, first, second), sorted(19, second, first, earlier));

        // Kind 24 puts the higher first field first, then the higher second field: 5 before 3, and
        // within 3, 2 before 1. Kind 25 orders the same records differently, as r2, r1, r3.
        ScoredRecord r1 = new ScoredRecord(3, 1, "b", "x");
        ScoredRecord r2 = new ScoredRecord(3, 2, "a", "x");
        ScoredRecord r3 = new ScoredRecord(5, 0, "c", "x");
        assertEquals(Arrays.asList(r3, r2, r1), sorted(24, r1, r2, r3));
        assertEquals(Arrays.asList(r2, r1, r3), sorted(25, r1, r2, r3));

        // Kind 17 orders nodes by z, then by the order number: the two z-0 nodes come first as
        // order 1 then 2, and the z-1 node comes last.
        androidx.compose.ui.node.h back = node(0f, 2);
        androidx.compose.ui.node.h front = node(1f, 0);
        androidx.compose.ui.node.h early = node(0f, 1);
        assertEquals(Arrays.asList(early, back, front), sorted(17, front, back, early));

        // Kind 99 still orders TimedItem values by their number, 1 before 2.
        TimedItem t1 = new TimedItem(1);
        TimedItem t2 = new TimedItem(2);
        assertEquals(Arrays.asList(t1, t2), sorted(99, t2, t1));
    }

    /**
     * Builds an h from a node chain whose coordinator carries the z value, plus the order number
     * that breaks ties in kind 17.
     */
    private static androidx.compose.ui.node.h node(float z, int order) {
        return new androidx.compose.ui.node.h(
                new androidx.compose.ui.node.NodeChain(new androidx.compose.ui.node.NodeCoordinator(z)), order);
    }

    /**
     * One flag sets both capability fields and one number sets both quality and size, so the
     * ranking tests vary only fit, quality and preference.
     */
    private static StreamInfo stream(boolean fits, int quality, boolean preferred) {
        StreamInfo info = new StreamInfo();
        info.withinCapabilities = fits;
        info.withinLimits = fits;
        info.isPreferred = preferred;
        info.qualityValue = quality;
        info.sizeValue = quality;
        return info;
    }

    @Test
    public void streamOrdersRankFitThenQuality() {
        StreamInfo fitting = stream(true, 1, false);
        StreamInfo unfit = stream(false, 9, false);
        StreamInfo better = stream(true, 5, false);
        // Kind 12 ranks fit above quality, so the fitting stream with quality 1 beats the unfit
        // one with 9. Kind 13 then compares quality among fitting streams, so 5 beats 1.
        assertSame(fitting, Collections.max(Arrays.asList(unfit, fitting), new ComparatorByKind(12)));
        assertSame(better, Collections.max(Arrays.asList(fitting, better), new ComparatorByKind(13)));
        // A preferred stream wins before quality counts.
        StreamInfo preferred = stream(true, 1, true);
        assertSame(preferred, Collections.max(Arrays.asList(better, preferred), new ComparatorByKind(13)));

        // Kind 9 puts the one-element group before the two-element one; kind 10 puts the
        // single-set list before the two-set list.
        List<StreamInfo> group1 = Arrays.asList(unfit);
        List<StreamInfo> group2 = Arrays.asList(fitting, unfit);
        assertEquals(Arrays.asList(group1, group2), sorted(9, group2, group1));
        StreamSet weak = new StreamSet(1);
        StreamSet strong = new StreamSet(4);
        assertEquals(Arrays.asList(Arrays.asList(weak), Arrays.asList(weak, strong)),
                sorted(10, Arrays.asList(weak, strong), Arrays.asList(weak)));
    }

    @Test
    public void fixedSizeIteratorWalksBothWaysAndRejectsChanges() {
        // Size 3 with the cursor at 1: next returns element 1 and moves to 2, so previous gives
        // element 1 again and then 0, and a further previous at 0 throws.
        FixedSizeListIterator it = new FixedSizeListIterator(3, 1) {
            @Override
            public Object elementAt(int i) {
                return "e" + i;
            }
        };
        assertEquals("e1", it.next());
        assertEquals("e1", it.previous());
        assertEquals("e0", it.previous());
        try {
            it.previous();
            fail();
        } catch (NoSuchElementException expected) {
        }
        // The iterator is read-only, so set is refused.
        try {
            it.set("x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            // A start index of 4 is beyond the size of 3 and is rejected at construction.
            new FixedSizeListIterator(3, 4) {
                @Override
                public Object elementAt(int i) {
                    return null;
                }
            };
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void sequenceHelpersJoinAndCollect() {
        // Mixed element types, here a Character among Strings, are joined by their string form; an
        // empty sequence collects to an empty list.
        assertEquals("a, b, c", IterableUtils.joinToString(SequencesKt.sequenceOf("a", 'b', "c"), ", "));
        assertEquals(Collections.emptyList(), IterableUtils.toList(SequencesKt.emptySequence()));
        assertEquals(Arrays.asList(1, 2), IterableUtils.toList(SequencesKt.sequenceOf(1, 2)));
    }

    @Test
    public void keyPairHashIsSymmetricButEqualityIsOrdered() {
        // Fixed element values 3 and 5: swapping them keeps the hash but breaks equality, so (x,
        // y) and (y, x) share a hash yet remain distinct keys.
        KeyElement x = () -> 3;
        KeyElement y = () -> 5;
        assertEquals(new KeyPair(x, y).hashCode(), new KeyPair(y, x).hashCode());
        assertTrue(new KeyPair(x, y).equals(new KeyPair(x, y)));
        assertFalse(new KeyPair(x, y).equals(new KeyPair(y, x)));
    }

    @Test
    public void mapBuilderKeysIteratorSkipsRemovedSlots() {
        // After removing a and c and adding d, the iterator yields only the live keys b and d, in
        // insertion order, then throws at the end.
        kotlin.collections.builders.MapBuilder<String, Integer> map = new kotlin.collections.builders.MapBuilder<>();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        map.remove("a");
        map.remove("c");
        map.put("d", 4);
        MapBuilderKeysIterator it = new MapBuilderKeysIterator(map);
        assertEquals("b", it.next());
        assertEquals("d", it.next());
        assertFalse(it.hasNext());
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
        // An iterator made before a later put fails on its first next, even though it has read
        // nothing yet.
        MapBuilderKeysIterator stale = new MapBuilderKeysIterator(map);
        map.put("e", 5);
        try {
            stale.next();
            fail();
        } catch (java.util.ConcurrentModificationException expected) {
        }
    }

    @Test
    public void entryViewsTransformOrReachIntoTheInnerMap() {
        // The function form derives the value from key and value ("k" and 2 give "k=2"), and such
        // a view cannot be written through.
        MapEntryView transformed = new MapEntryView(new SimpleEntry<>("k", 2), (key, value) -> key + "=" + value);
        assertEquals("k=2", transformed.getValue());

        Map<Object, Object> row = new HashMap<>();
        row.put("col", "old");
        // The other form reaches into a row map by column. Reading gives the cell; setValue writes
        // into that same row map and returns the old value, and null is refused.
        MapEntryView cell = new MapEntryView(new com.google.common.collect.a1(new com.google.common.collect.l2("col")),
                new SimpleEntry<>("row", row));
        assertEquals("old", cell.getValue());
        assertEquals("old", cell.setValue("new"));
        assertEquals("new", row.get("col"));
        try {
            cell.setValue(null);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            transformed.setValue("x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void compositeMapsIterateListThenOverflowAndRemove() {
        // The composite yields its list entries first, then the overflow map's entries.
        Map<Object, Object> overflow = new LinkedHashMap<>();
        overflow.put("z", 26);
        List<Object> entries = new ArrayList<>(Arrays.asList(new SimpleEntry<>("a", 1), new SimpleEntry<>("b", 2)));
        CompositeMap map = new CompositeMap(entries, overflow);
        Iterator<?> it = map.entrySet().iterator();
        assertEquals("a", ((Map.Entry<?, ?>) it.next()).getKey());
        // remove drops the entry just returned; a second remove without a next in between is
        // illegal, as with standard iterators.
        it.remove();
        try {
            it.remove();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals("b", ((Map.Entry<?, ?>) it.next()).getKey());
        assertEquals("z", ((Map.Entry<?, ?>) it.next()).getKey());
        assertFalse(it.hasNext());
        // After removing a, two entries remain: b from the list and z from the overflow map.
        assertEquals(2, map.size());

        Map.Entry[] slots = {new SimpleEntry<>("a", 1), new SimpleEntry<>("b", 2), null};
        // The table form takes a slot array with 2 slots in use, leaving the null third slot
        // unread, plus the same overflow map.
        CompositeTable table = new CompositeTable(slots, 2, overflow);
        Iterator<?> tableIt = table.entrySet().iterator();
        tableIt.next();
        tableIt.remove();
        assertEquals("b", ((Map.Entry<?, ?>) tableIt.next()).getKey());
        assertEquals("z", ((Map.Entry<?, ?>) tableIt.next()).getKey());
        assertEquals(2, table.size());
    }

    @Test
    public void trieIteratorYieldsRangesOfEqualValues() {
        // Initial and error values are 0; code points 0x41 to 0x5A, the ASCII capitals, get 7.
        Trie2Writable trie = new Trie2Writable(0, 0);
        trie.setRange(0x41, 0x5A, 7, true);
        MultiIterator it = new MultiIterator(new com.ibm.icu.impl.o(trie));
        // Runs of equal value come out merged: everything below the range, the range itself, and
        // everything above it up to 0x10FFFF.
        int[][] expected = {{0, 0x40, 0}, {0x41, 0x5A, 7}, {0x5B, 0x10FFFF, 0}};
        for (int[] range : expected) {
            RangeEntry entry = (RangeEntry) it.next();
            assertEquals(range[0], entry.start);
            assertEquals(range[1], entry.end);
            assertEquals(range[2], entry.value);
            assertFalse(entry.flag);
        }
        // After the code-point ranges, one flagged range covers the lead surrogates 0xD800 to
        // 0xDBFF, and then iteration ends.
        RangeEntry leads = (RangeEntry) it.next();
        assertTrue(leads.flag);
        assertEquals(0xD800, leads.start);
        assertEquals(0xDBFF, leads.end);
        assertFalse(it.hasNext());
    }

    @Test
    public void pairIteratorReadsKeyValuePairs() {
        // The array is assigned directly and read two elements per entry, key then value.
        PairIterator it = new PairIterator(null);
        it.array = new Object[] {"k1", 1, "k2", 2};
        assertEquals(new SimpleEntry<>("k1", 1), it.next());
        assertEquals(new SimpleEntry<>("k2", 2), it.next());
        assertFalse(it.hasNext());
    }

    @Test
    public void helpersPickFirstNonNullAndFindSuppressedMethods() throws Exception {
        // firstNonNull returns the first argument that is not null and throws when both are null.
        assertEquals("b", ObjectUtils.firstNonNull(null, "b"));
        try {
            ObjectUtils.firstNonNull(null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        Throwable main = new Throwable();
        // The reflective handles add a suppressed throwable and read the array back; one add gives
        // a length-one array.
        SuppressedMethods.addSuppressedMethod.invoke(main, new Throwable("s"));
        assertEquals(1, ((Throwable[]) SuppressedMethods.getSuppressedMethod.invoke(main)).length);
    }

    @Test
    public void entriesAndReferencesKeepTheirLinks() {
        com.google.common.collect.p1 tail = new com.google.common.collect.p1("k2", 2);
        // NextEntry returns the entry it was given as next, while a p1 built alone has no next.
        assertSame(tail, new NextEntry("k1", 1, tail).getNext());
        assertNull(tail.getNext());
        ReferenceValue ref = new ReferenceValue(new ReferenceQueue<>(), "key", 7);
        // getValue returns what was written to the value field, not the 7 passed to the
        // constructor.
        ref.value = "v";
        assertEquals("v", ref.getValue());
        assertNull(new NullReference().get());
    }

    @Test
    public void tableCollectorAddsOneCellPerInput() {
        com.google.common.collect.z0 builder = new com.google.common.collect.z0();
        // Three functions give the row, column and value of each input: "ab" yields row 'a',
        // column 2 (its length) and value "ab". One accept adds one cell to the builder's list a.
        TableCellCollector<String, Character, Integer, String> collector =
                new TableCellCollector<>(s -> s.charAt(0), String::length, s -> s);
        collector.accept(builder, "ab");
        Table.Cell<?, ?, ?> cell = (Table.Cell<?, ?, ?>) builder.a.get(0);
        assertEquals('a', cell.getRowKey());
        assertEquals(2, cell.getColumnKey());
        assertEquals("ab", cell.getValue());
    }

    @Test
    public void threadLocalRandomStaysInRange() {
        ThreadLocalRandomSource random = new ThreadLocalRandomSource();
        // The upper bound is exclusive, so 5 to 6 can only give 5; nextBits(3) stays within 0 to
        // 7; a bound below the lower one is refused.
        assertEquals(5, random.nextInt(5, 6));
        int bits = random.nextBits(3);
        assertTrue(bits >= 0 && bits < 8);
        try {
            random.nextInt(6, 5);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}

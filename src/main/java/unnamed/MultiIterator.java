/*
 * Iterator whose behavior is fixed by kind. Kinds 0 and 2 walk a CompositeMap or a CompositeTable:
 * first the indexed entries by position, then the backing map's entries through a lazily created
 * entry-set iterator, with remove supported. Kind 1 walks an ICU trie as runs of equal values and
 * reports each run in one reused RangeEntry. It covers all code points first, then the
 * lead-surrogate range.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MultiIterator implements Iterator {
	public final int kind;
	public final Object source;
	/**
	 * For kinds 0 and 2, this is the backing map's entry iterator, created on first need. For kind
	 * 1, it is the RangeEntry that every next call overwrites and returns.
	 */
	public Object cursor;
	/**
	 * For kinds 0 and 2, true between next and remove. For kind 1, true during the code point pass
	 * and false during the lead-surrogate pass.
	 */
	public boolean canRemove;
	public int index;

	public MultiIterator(com.ibm.icu.impl.o source) {
		kind = 1;
		this.source = source;
		cursor = new RangeEntry();
		// Kind 1 starts the code point pass at 0.
		canRemove = true;
		index = 0;
	}

	public MultiIterator(AbstractMap map, int kind) {
		this.kind = kind;
		source = map;
		// Starts one before the first entry, so the first next call reads position 0.
		index = -1;
	}

	public Iterator mapEntryIterator() {
		if((Iterator) cursor == null)
			cursor = ((CompositeMap) source).map.entrySet().iterator();

		return (Iterator) cursor;
	}

	public Iterator listEntryIterator() {
		if((Iterator) cursor == null)
			cursor = ((CompositeTable) source).map.entrySet().iterator();

		return (Iterator)cursor;
	}

	// Last lead surrogate reachable from c that still maps to the same value.
	public int findRangeEnd(char c) {
		int ch = c;
		com.ibm.icu.impl.o trie = (com.ibm.icu.impl.o) source;
		// 0xDBFF, the last lead surrogate, bounds the scan. For example, if chars 0xD800 and
		// 0xD801 match but 0xD802 differs, starting at 0xD800 returns 0xD801.
		if(ch >= 56319) {
			return 56319;
		} else {
			int value = trie.e((char)ch);
			while(++ch <= 56319 && trie.e((char)ch) == value) {}
			return ch - 1;
		}
	}

	@Override
	public final boolean hasNext() {
		int kind = this.kind;
		Object source = this.source;
		switch (kind) {
			case 0:
				int i1 = index + 1;
				CompositeMap compositeMap = (CompositeMap) source;
				if(i1 < compositeMap.entries.size())
					return true;
				// Past the indexed entries, more remain only while the backing map's iterator has
				// some.
				if(!compositeMap.map.isEmpty() && mapEntryIterator().hasNext())
					return true;

				return false;
			case 1:
				// Iteration ends only after the surrogate pass moves past 0xDBFF, that is, when
				// index reaches 56320.
				if (canRemove || this.index < 56320) return true;
				return false;
			default:
				int i2 = this.index + 1;
				CompositeTable table = (CompositeTable) source;
				if (i2 < table.size) return true;

				if (table.map.isEmpty() || !listEntryIterator().hasNext()) return false;
				return true;
		}
	}

	@Override
	public final Object next() {
		int kind = this.kind;
		Object source = this.source;
		switch (kind) {
			case 0: {
				canRemove = true;
				int i = ++index;
				CompositeMap compositeMap = (CompositeMap) source;
				// Positions below the entries list size read from that list; later ones come from
				// the map iterator.
				return i < compositeMap.entries.size() ? (Map.Entry) compositeMap.entries.get(index) : (Map.Entry) mapEntryIterator().next();
			}
			case 1: {
				com.ibm.icu.impl.o trie = (com.ibm.icu.impl.o) source;
				RangeEntry range;
				if (hasNext()) {
					// 1114112 (0x110000) means every code point has been covered, so iteration
					// switches to the lead-surrogate pass starting at 0xD800.
					if (index >= 1114112) {
						canRemove = false;
						index = 55296;
					}
					int end;
					int value;
					if (canRemove) {
						value = trie.d(index);
						int next;
						int nextValue;
						// Extends the run while the value at the next code point equals the run's
						// value, stopping at Character.MAX_CODE_POINT.
						for (end = trie.j(index, value); end < Character.MAX_CODE_POINT; end = trie.j(next, nextValue)) {
							next = end + 1;
							nextValue = trie.d(next);
							if (nextValue != value) break;
						}
					} else {
						value = trie.e((char) index);
						end = findRangeEnd((char) index);
						char c;
						for (; end < 56319; end = findRangeEnd(c)) {
							c = (char) (end + 1);
							if (trie.e(c) != value) break;
						}
					}
					// The same RangeEntry is refilled on each call, so callers must copy its
					// fields before calling next again.
					range = (RangeEntry) cursor;
					range.start = index;
					range.end = end;
					range.value = value;
					range.flag = !canRemove;
					// The next run starts right after this one ends.
					index = end + 1;
				} else {
					// Calling next with nothing left reports the error and returns null instead of
					// throwing.
					ErrorReporter.report();
					range = null;
				}
				return range;
			}
			default: {
				this.canRemove = true;
				int i2 = this.index + 1;
				this.index = i2;
				CompositeTable table = (CompositeTable) source;
				return i2 < table.size ? (Map.Entry) table.entries[i2] : (Map.Entry) listEntryIterator().next();
			}
		}
	}

	@Override
	public final void remove() {
		int kind = this.kind;
		Object source = this.source;
		switch (kind) {
			case 0: {
				CompositeMap map = (CompositeMap) source;
				// remove is allowed once per next call; a second call fails.
				if (canRemove) {
					canRemove = false;
					int version = CompositeMap.version;
					map.beginUpdate();
					if (index < map.entries.size()) {
						// Decrementing index makes the next call read the entry that shifted into
						// the removed slot.
						map.removeAt(index--);
					} else {
						mapEntryIterator().remove();
					}
				} else {
					Preconditions.fail("remove() was called before next()");
				}
				return;
			}
			case 1:
				// Trie ranges cannot be removed.
				throw new UnsupportedOperationException();
			default: {
				CompositeTable table = (CompositeTable) source;
				if (canRemove) {
					canRemove = false;
					int version = CompositeTable.version;
					table.beginUpdate();
					if (index < table.size) {
						int i = index--;
						table.removeAt(i);
					} else {
						listEntryIterator().remove();
					}
				} else {
					Preconditions.fail("remove() was called before next()");
				}
				return;
			}
		}
	}
}

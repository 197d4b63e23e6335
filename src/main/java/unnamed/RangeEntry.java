/*
 * start and end are both inclusive, so a run of one code point has start equal to end.
 */
package unnamed;

/**
 * One run of code points [start, end] that share a trie value; flag marks a lead-surrogate run.
 */
public final class RangeEntry {
    public int start;
    public int end;
    public int value;
    public boolean flag;
}

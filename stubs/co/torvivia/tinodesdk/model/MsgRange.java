// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

import java.util.ArrayList;
import java.util.List;

/** Message seq ids from low to hi, hi not included. */
public class MsgRange {
    public int low;
    public int hi;

    public MsgRange(int low, int hi) {
        this.low = low;
        this.hi = hi;
    }

    /** Groups seq ids into ranges of consecutive ids: 5, 6, 7 and 9 become [5, 8) and [9, 10). */
    public static MsgRange[] toRanges(List<Integer> seqIds) {
        List<Integer> sorted = new ArrayList<>(seqIds);
        sorted.sort(null);
        List<MsgRange> ranges = new ArrayList<>();
        for (int seq : sorted) {
            MsgRange last = ranges.isEmpty() ? null : ranges.get(ranges.size() - 1);
            if (last != null && seq <= last.hi) {
                last.hi = Math.max(last.hi, seq + 1);
            } else {
                ranges.add(new MsgRange(seq, seq + 1));
            }
        }
        return ranges.toArray(new MsgRange[0]);
    }
}

/*
 * A single comparator covers many unrelated orderings, chosen by the kind fixed at construction.
 * The caller must pass elements of the type that kind casts to, or the cast throws. Several kinds
 * sort in descending order by swapping the operands and comparing second against first. Kind 9
 * reuses kinds 12 and 13 through fresh instances to pick each list's best stream. Any kind outside
 * 0 to 26 falls back to ordering by time ascending.
 */
package unnamed;

import androidx.compose.ui.node.h;

import com.google.common.collect.Ordering;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ComparatorByKind implements Comparator {
    public final int kind;

    public ComparatorByKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return
            switch (this.kind) {
                // Kinds 0 to 5 all compare second against first, so they give descending order
                // (highest score, most set bits, highest priority or weight, newest file first).
                case 0 -> CompareUtil.compare(((ScoredEntry) second).score, ((ScoredEntry) first).score);
                case 1 -> Integer.bitCount((Integer) second) - Integer.bitCount((Integer) first);
                case 2 -> ((PriorityEntry) second).priority - ((PriorityEntry) first).priority;
                case 3 -> Integer.compare(((WeightedEntry) second).weight, ((WeightedEntry) first).weight);
                case 4 -> Long.compare(((File) second).lastModified(), ((File) first).lastModified());
                //按文件名降序排列。
                case 5 -> ((File) second).getName().compareTo(((File) first).getName());
                // substring throws if a file name is shorter than the shared prefix length, so
                // every name sorted here must be at least that long.
                case 6 -> {
                    File file3 = (File) first;
                    File file4 = (File) second;
                    //按文件名前缀升序排列。
                    yield file3.getName().substring(0, FileNaming.prefixLength)
                            .compareTo(file4.getName().substring(0, FileNaming.prefixLength));
                }
                // -1 sorts before every other value
                case 7 -> ((Integer) first == -1)
                        ? (((Integer) second == -1) ? 0 : -1)
                        : (((Integer) second == -1) ? 1 : ((Integer) first) - ((Integer) second));
                // Only each list's first element is compared, so an empty list throws instead of
                // sorting.
                case 8 -> {
                    List<ChunkInfo> chunks1 = (List<ChunkInfo>) first;
                    List<ChunkInfo> chunks2 = (List<ChunkInfo>) second;
                    yield Integer.compare((chunks1.get(0)).position, (chunks2.get(0)).position);
                }
                // Three steps are compared in order, each only if the earlier ones tie: the best
                // stream of each list under kind 12, then the list sizes, then the best stream of
                // each list under kind 13.
                case 9 -> {
                    List<StreamInfo> streams1 = (List<StreamInfo>) first;
                    List<StreamInfo> streams2 = (List<StreamInfo>) second;
                    StreamInfo bestStream1 = (StreamInfo) Collections.max(streams1, new ComparatorByKind(12));
                    StreamInfo bestStream2 = (StreamInfo) Collections.max(streams2, new ComparatorByKind(12));
                    yield ChainStart.withResult(StreamInfo.compare(bestStream1, bestStream2))
                            .compareInts(streams1.size(), streams2.size())
                            .compareWith(new ComparatorByKind(13),
                                    (StreamInfo) Collections.max(streams1, new ComparatorByKind(13)),
                                    (StreamInfo) Collections.max(streams2, new ComparatorByKind(13)))
                            .result();
                }
                // Collections.max here uses the elements' natural ordering, so the list items must
                // be comparable StreamSet values and the list must not be empty.
                case 10 -> {
                    List streamSets1 = (List) first;
                    List streamSets2 = (List) second;
                    yield ((StreamSet) Collections.max(streamSets1)).compareSet((StreamSet) Collections.max(streamSets2));
                }
                case 11 -> {
                    List<TrackGroupInfo> trackGroupInfos1 = (List<TrackGroupInfo>) first;
                    List<TrackGroupInfo> trackGroupInfos2 = (List<TrackGroupInfo>) second;
                    yield (trackGroupInfos1.get(0)).compareGroup(trackGroupInfos2.get(0));
                }
                case 12 -> StreamInfo.compare((StreamInfo) first, (StreamInfo) second);
                case 13 -> {
                    StreamInfo stream1 = (StreamInfo) first;
                    StreamInfo stream2 = (StreamInfo) second;
                    // The direction used for quality and size is chosen from the first stream's
                    // flags alone, so the second stream's limit and capability flags do not affect
                    // it.
                    Ordering reverse = (stream1.withinLimits && stream1.withinCapabilities)
                            ? StreamSelector.ordering
                            : StreamSelector.ordering.reverse();
                    CompareChain chain = CompareChain.START.compareFlags(stream1.isPreferred, stream2.isPreferred)
                            .compareWith(reverse, stream1.qualityValue, stream2.qualityValue);
                    // The codec rank is compared only when the first stream both uses and has a
                    // rank; otherwise the chain goes straight from quality to the fallback flag.
                    yield (stream1.usesCodecRank && stream1.hasCodecRank ? chain.compareInts(stream1.codecRank, stream2.codecRank) : chain)
                            .compareFlags(stream1.isFallback, stream2.isFallback)
                            .compareWith(reverse, stream1.sizeValue, stream2.sizeValue)
                            .result();
                }
                // A shorter array sorts first regardless of its contents, then bytes are compared
                // as signed values. For example, {1} against {1, 2} gives 1 - 2 = -1, and a byte
                // of -1 sorts before 1.
                case 14 -> {
                    byte[] bytes1 = (byte[]) first;
                    byte[] bytes2 = (byte[]) second;
                    if (bytes1.length != bytes2.length) {
                        yield bytes1.length - bytes2.length;
                    }
                    for (int i = 0; i < bytes1.length; i++) {
                        if (bytes1[i] != bytes2[i]) {
                            yield bytes1[i] - bytes2[i];
                        }
                    }
                    yield 0;
                }
                case 15 -> CompareUtil.compare(((KeyedEntry) first).key, ((KeyedEntry) second).key);
                // This orders by interval length ascending: [2,5] against [0,10] gives 3 - 10 =
                // -7.
                case 16 -> ((Interval) first).end - ((Interval) first).start - (((Interval) second).end - ((Interval) second).start);
                case 17 -> {
                    h node1 = (h) first;
                    h node2 = (h) second;
                    float layer1 = node1.R0.p.O0;
                    float layer2 = node2.R0.p.O0;
                    // Nodes are ordered by the float layer value, and only exact ties fall through
                    // to comparing w().
                    yield (layer1 == layer2) ? CompareUtil.compare(node1.w(), node2.w()) : Float.compare(layer1, layer2);
                }
                case 18 -> CompareUtil.compare(((OrderedItem) first).order, ((OrderedItem) second).order);
                case 19 -> {
                    TimedEntry entry1 = (TimedEntry) first;
                    TimedEntry entry2 = (TimedEntry) second;
                    // Equal timestamps defer to tieBreak. Otherwise only the sign is returned,
                    // because first >= second at this point means strictly greater.
                    yield (entry1.timestamp - entry2.timestamp == 0L)
                            ? entry1.tieBreak(entry2)
                            : (entry1.timestamp >= entry2.timestamp ? 1 : -1);
                }
                case 20 -> ((NamedItem) first).label.compareTo(((NamedItem) second).label);
                case 21 -> ((SortableRecord) first).sortKey.compareTo(((SortableRecord) second).sortKey);
                case 22 -> ((Sample) first).index - ((Sample) second).index;
                case 23 -> Float.compare(((Sample) first).value, ((Sample) second).value);
                case 24 -> {
                    ScoredRecord record1 = (ScoredRecord) first;
                    ScoredRecord record2 = (ScoredRecord) second;
                    // Hits are compared in descending order, while the title and then the subtitle
                    // break ties in ascending order.
                    int compare = Integer.compare(record2.hits, record1.hits);
                    if (compare == 0) {
                        compare = record1.title.compareTo(record2.title);
                        if (compare == 0) {
                            compare = record1.subtitle.compareTo(record2.subtitle);
                        }
                    }
                    yield compare;
                }
                case 25 -> {
                    ScoredRecord record3 = (ScoredRecord) first;
                    ScoredRecord record4 = (ScoredRecord) second;
                    // Unlike kind 24, the score and both tie-breaking strings are all compared in
                    // descending order, because every comparison here starts from the second
                    // record.
                    int compare2 = Integer.compare(record4.score, record3.score);
                    if (compare2 == 0) {
                        compare2 = record4.title.compareTo(record3.title);
                        if (compare2 == 0) {
                            compare2 = record4.subtitle.compareTo(record3.subtitle);
                        }
                    }
                    yield compare2;
                }
                case 26 ->
                        Integer.compare(((WrappedEntry) first).entry.position, ((WrappedEntry) second).entry.position);
                default -> Long.compare((((TimedItem) first).time), (((TimedItem) second).time));
            };
    }
}

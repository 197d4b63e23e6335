package unnamed;

/**
 * One stream of a camera graph (by id); and a candidate stream for track selection: whether it
 * fits the limits and the device, and its quality and size.
 */
public final class StreamInfo {
    public int id;
    public boolean withinLimits;
    public boolean withinCapabilities;
    public boolean isPreferred;
    public boolean isFallback;
    public boolean usesCodecRank;
    public boolean hasCodecRank;
    public int codecRank;
    public Comparable qualityValue;
    public Comparable sizeValue;

    public StreamInfo() {
    }

    public StreamInfo(int id) {
        this.id = id;
    }

    /** Orders by fit alone: a stream the device can play first, then one within the limits. */
    public static int compare(StreamInfo a, StreamInfo b) {
        return CompareChain.START.compareFlags(a.withinCapabilities, b.withinCapabilities)
                .compareFlags(a.withinLimits, b.withinLimits)
                .result();
    }
}

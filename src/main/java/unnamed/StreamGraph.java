package unnamed;

import java.util.Map;

/** The streams of a camera graph, by the config each was made from. */
public final class StreamGraph {
    public final Map streams;

    public StreamGraph(Map streams) {
        this.streams = streams;
    }
}

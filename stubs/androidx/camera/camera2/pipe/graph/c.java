// Stand-in for CameraPipe's camera graph: it holds the graph's streams.
package androidx.camera.camera2.pipe.graph;

import unnamed.StreamGraph;

public final class c {
    public final StreamGraph c;

    public c(StreamGraph streamGraph) {
        this.c = streamGraph;
    }
}

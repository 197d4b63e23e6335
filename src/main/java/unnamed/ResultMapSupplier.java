/*
 * Supplies one graph value chosen by kind. Kind 0 returns the camera config from the providers.
 * Any other kind builds a map from stream key to stream type by looking up each configured stream
 * in the stream graph.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultMapSupplier implements BlockingAction {
    public final GraphProviders providers;
    public final int kind;

    public ResultMapSupplier(GraphProviders providers, int kind) {
        this.kind = kind;
        this.providers = providers;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                GraphProviders graph = providers;
                return (CameraConfig) graph.config.get();
            default:
                GraphProviders graph2 = providers;
                Map<StreamConfig, StreamKey> map = (Map) graph2.streamMap.get();
                // LinkedHashMap keeps the entry order of the stream map in the result.
                Map<StreamKey, StreamType> keyMap = new LinkedHashMap<>();
                for (Map.Entry<StreamConfig, StreamKey> entry : map.entrySet()) {
                    StreamConfig streamConfig = entry.getKey();
                    StreamKey streamKey = entry.getValue();
                    StreamGraph streamGraph = ((androidx.camera.camera2.pipe.graph.c) graph2.graph()).c;
                    StreamInfo streamInfo = (StreamInfo) streamGraph.streams.get(streamConfig);

                    // A config with no stream info in the graph is left out of the result instead
                    // of being mapped to null.
                    if (streamInfo == null) {
                        continue;
                    }

                    keyMap.put(streamKey, new StreamType(streamInfo.id));
                }
                // Kotlin's toMap returns a copy, so the result does not share storage with keyMap.
                return kotlin.collections.MapsKt.toMap(keyMap);
        }
    }
}

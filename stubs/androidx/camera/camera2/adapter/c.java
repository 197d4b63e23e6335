package androidx.camera.camera2.adapter;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Stand-in for CameraX's renamed camera2 adapter flow collector: hands each value on to the
 * collector it wraps.
 */
public final class c implements FlowCollector {
    public final FlowCollector collector;

    public c(FlowCollector collector) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }
}

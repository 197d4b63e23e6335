package androidx.compose.material3.adaptive;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Stand-in for Compose's renamed adaptive-layout flow collector: hands each value on to the
 * collector it wraps.
 */
public final class a implements FlowCollector {
    public final FlowCollector collector;

    public a(FlowCollector collector) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }
}

package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectorAdapter implements FlowSource {

    public final int mode;

    public final FlowSource delegate;

    public FlowCollectorAdapter(FlowSource delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object collect(FlowSink collector, ContinuationRef continuationArg) {
        // Mode 0 wraps the collector in the adaptive adapter; every other mode uses the camera
        // adapter.
        switch (mode) {
            case 0:
                androidx.compose.material3.adaptive.a delegateAdapter =
                        new androidx.compose.material3.adaptive.a(collector);
                Object result = delegate.collect(delegateAdapter, continuationArg);
                // The suspension marker is passed back unchanged so the caller suspends; any
                // finished result is replaced by Units.INSTANCE.
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Units.INSTANCE;
            default:
        }
        androidx.camera.camera2.adapter.c delegateAdapter = new androidx.camera.camera2.adapter.c(collector);
        Object result = delegate.collect(delegateAdapter, continuationArg);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Units.INSTANCE;
    }
}

/*
 * Wraps a Flow so that collecting this flow collects the delegate through a collector adapter
 * chosen by mode: mode 0 uses one adapter class and any other mode uses another. In each case the
 * downstream collector is wrapped before the delegate sees it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter implements Flow {

    public final int mode;

    public final Flow delegate;

    public FlowCollectorAdapter(Flow delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuationArg) {
        switch (mode) {
            case 0:
                androidx.compose.material3.adaptive.a delegateAdapter =
                        new androidx.compose.material3.adaptive.a(collector);
                Object result = delegate.collect(delegateAdapter, continuationArg);
                // Passing COROUTINE_SUSPENDED through lets the caller's coroutine suspend; any
                // other value means the delegate has finished, and Unit is reported instead.
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            default:
        }
        // Reached for every mode except 0, because case 0 returns.
        androidx.camera.camera2.adapter.c delegateAdapter = new androidx.camera.camera2.adapter.c(collector);
        Object result = delegate.collect(delegateAdapter, continuationArg);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
}

/*
 * Routes a back press to the newest callback whose owner is at least STARTED, else to the
 * fallback. Owners and callbacks sit in two parallel lists that share an index. addCallback
 * appends to both and registers an observer that removes both entries together on ON_DESTROY.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;

/**
 * Hands a back press to the callback added last whose owner is started; with none, the host
 * activity's own back behaviour runs.
 */
public final class OnBackPressedDispatcher {
    public final ArrayList<LifecycleOwner> owners = new ArrayList<>();
    public final ArrayList<Runnable> callbacks = new ArrayList<>();
    public final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** The callback goes away when its owner is destroyed. */
    public void addCallback(LifecycleOwner owner, Runnable callback) {
        owners.add(owner);
        callbacks.add(callback);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // indexOf finds the first matching callback; once it is gone, indexOf gives -1 and
                // nothing is removed.
                int index = callbacks.indexOf(callback);
                if (index >= 0) {
                    owners.remove(index);
                    callbacks.remove(index);
                }
            }
        });
    }

    public void onBackPressed() {
        // Walks from the newest entry down: with A (started) added before B (only CREATED), B is
        // skipped and A runs.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (owners.get(i).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                callbacks.get(i).run();
                return;
            }
        }
        fallback.run();
    }
}

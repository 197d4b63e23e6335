/*
 * Finds its own entry in the manager's listener map by observer identity, because the observer
 * holds the listener but not its key. On start it delivers and removes a parked result. On destroy
 * it detaches itself from the lifecycle and drops the entry. Any other event ends at the matching
 * entry with no effect.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.Map;

/**
 * Watches the lifecycle of a fragment-result listener: on start it hands over a result that
 * arrived while the listener was stopped, and on destroy it unregisters the listener.
 */
public final class ResultLifecycleObserver implements LifecycleEventObserver {
    public final FragmentManager manager;
    public final FragmentResultListener listener;
    public final LifecycleRegistry lifecycle;

    public ResultLifecycleObserver(FragmentManager manager, FragmentResultListener listener, LifecycleRegistry lifecycle) {
        this.manager = manager;
        this.listener = listener;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged(androidx.lifecycle.LifecycleOwner source, Lifecycle.Event event) {
        // This is a linear scan, and the first entry whose observer is this one ends the loop,
        // whatever the event.
        for (Map.Entry<String, ResultEntry> entry : manager.resultListeners.entrySet()) {
            if (entry.getValue().observer != this) continue;
            String key = entry.getKey();
            if (event == Lifecycle.Event.ON_START) {
                // The result is removed before delivery, so it is handed over once even if the
                // lifecycle starts again.
                Bundle waiting = manager.results.remove(key);
                if (waiting != null) listener.onFragmentResult(key, waiting);
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycle.removeObserver(this);
                // Every removal inside the loop is followed at once by return, so the iteration
                // never continues over the changed map.
                manager.resultListeners.remove(key);
            }
            return;
        }
    }
}

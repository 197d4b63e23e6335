/*
 * A LifecycleOwner whose registry is created lazily. initialize makes it at most once, and
 * getLifecycle calls initialize first, so the getter never returns null.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * The lifecycle of a fragment's view: it starts when the view is created and is destroyed with
 * the view, so whatever is tied to it (menus, back callbacks, result listeners) goes with the view.
 */
public final class LifecycleOwner implements androidx.lifecycle.LifecycleOwner {
    public LifecycleRegistry lifecycleRegistry;

    /** Creates the registry on first use; the fragment calls it before handing the owner out. */
    public void initialize() {
        // Later calls keep the same registry, so the state and observers it has gathered are not
        // lost.
        if (lifecycleRegistry == null) lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    public Lifecycle getLifecycle() {
        initialize();
        return lifecycleRegistry;
    }
}

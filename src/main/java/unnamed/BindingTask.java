/*
 * Only kind 0 does anything, rebuilding the bound activity's options menu; every other kind
 * returns without effect.
 */
package unnamed;

/** Work on an activity binding that runs on the activity's UI thread; kind picks it. */
public final class BindingTask implements Runnable {
    public final ActivityBinding target;
    public final int kind;

    public BindingTask(ActivityBinding target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // The 'me' topic could not be had: the menu is built again without its state.
            case 0:
                target.activity.invalidateOptionsMenu();
                return;
            default:
        }
    }
}

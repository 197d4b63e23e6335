/*
 * Holds one value that getValue returns and setValue replaces, with no locking and no change
 * notification.
 */
package unnamed;

/**
 * Compose's MutableState as the compose helpers use it: one value, read and replaced. Snapshots are
 * not rebuilt.
 */
public final class MutableObservableState implements ObservableState {
    private Object value;

    public MutableObservableState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}

package unnamed;

/**
 * Compose's MutableState as the compose helpers use it: one value, read and replaced. Snapshots are
 * not rebuilt.
 */
public final class StateHolder {
    private Object value;

    public StateHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}

/*
 * Wraps a Class for the view-model lookup and gives its canonical and simple names straight from
 * reflection.
 */
package unnamed;

/**
 * A class as the view-model lookup names it.
 */
public final class ModelClassRef {
    public final Class<?> type;

    public ModelClassRef(Class<?> type) {
        this.type = type;
    }

    /** Null for local and anonymous classes, which therefore can't be view models. */
    public String getQualifiedName() {
        return type.getCanonicalName();
    }

    /**
     * Returns an empty string for anonymous classes.
     */
    public String getSimpleName() {
        return type.getSimpleName();
    }
}

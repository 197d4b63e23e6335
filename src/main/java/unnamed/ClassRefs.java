/*
 * A static factory; each call returns a new ModelClassRef for the type.
 */
package unnamed;

/**
 * Makes ModelClassRef values.
 */
public final class ClassRefs {
    private ClassRefs() {
    }

    public static ModelClassRef of(Class<?> type) {
        return new ModelClassRef(type);
    }
}

/*
 * One shared instance, INSTANCE, serves every childless box.
 */
package unnamed;

/**
 * The measure policy of a box with no children.
 */
public final class EmptyMeasurePolicy implements LayoutPolicy {
    public static final EmptyMeasurePolicy INSTANCE = new EmptyMeasurePolicy();
}

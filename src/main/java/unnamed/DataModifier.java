/*
 * Returns the parent data for a child, given a density and the current parent data.
 */
package unnamed;

/**
 * Compose's ParentDataModifier: gives the parent data for a child.
 */
public interface DataModifier {
    Object modify(TextMeasureCallback density, Object parentData);
}

/*
 * An interface with one method that takes another LayoutDependency as its argument.
 */
package unnamed;

/** A part of the layout dependency graph that is told when a node it depends on changes. */
public interface LayoutDependency {
    void a(LayoutDependency dependency);
}

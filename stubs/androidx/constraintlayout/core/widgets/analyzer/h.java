package androidx.constraintlayout.core.widgets.analyzer;

import unnamed.LayoutDependency;
import unnamed.LayoutWidget;

/**
 * Stand-in for an R8-renamed ConstraintLayout class: a widget's run along one axis of the layout
 * dependency graph, with its start (h_2) and end (i) nodes. A plain run resolves nothing itself.
 */
public class h implements LayoutDependency {
    public final LayoutWidget b;
    public final a h_2 = new a(this);
    public final a i = new a(this);

    public h(LayoutWidget widget) {
        this.b = widget;
    }

    /** A node this run depends on changed. */
    @Override
    public void a(LayoutDependency dependency) {
    }

    /** Whether the run can take part in computing a wrapped size. */
    public boolean k() {
        return true;
    }

    /** Links the run's nodes to the nodes they depend on. */
    public void d() {
    }

    /** Writes the resolved values back to the widget. */
    public void e() {
    }

    /** Clears the run for the next pass. */
    public void f() {
        h_2.c();
        i.c();
    }
}

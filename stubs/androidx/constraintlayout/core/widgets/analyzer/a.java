package androidx.constraintlayout.core.widgets.analyzer;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutDependency;

/**
 * Stand-in for an R8-renamed ConstraintLayout class: a node of the layout dependency graph, a
 * position that becomes known (resolved) from the nodes it targets plus a margin.
 */
public final class a implements LayoutDependency {
    public final h run;
    /** Ready to solve: its targets are known. */
    public boolean c;
    /** Resolved: g holds its value. */
    public boolean j;
    /** Its value comes from its run rather than from its targets. */
    public boolean b;
    /** Margin from the first target. */
    public int f;
    public int g;
    /** Dependents, told when this node resolves. */
    public final List<LayoutDependency> k = new ArrayList<>();
    /** Targets. */
    public final List<a> l = new ArrayList<>();

    public a(h run) {
        this.run = run;
    }

    /** Resolves to value and tells the dependents. */
    public void d(int value) {
        if (j) {
            return;
        }
        j = true;
        g = value;
        for (LayoutDependency dependent : new ArrayList<>(k)) {
            dependent.a(this);
        }
    }

    /** Becomes ready once every target is resolved, then resolves at the first target plus margin. */
    @Override
    public void a(LayoutDependency dependency) {
        for (a target : l) {
            if (!target.j) {
                return;
            }
        }
        c = true;
        if (b) {
            run.a(this);
        } else if (!l.isEmpty()) {
            d(l.get(0).g + f);
        }
    }

    /** Forgets links and value for the next pass. */
    public void c() {
        k.clear();
        l.clear();
        j = false;
        c = false;
        g = 0;
    }
}

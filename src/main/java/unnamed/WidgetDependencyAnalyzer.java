/*
 * Positioning run for a Guideline. d() links the start node to a node of the parent's horizontal
 * or vertical run, chosen by orientation, using begin as a positive offset, end as a negative one,
 * or neither, and then ties the start node to the widget's own run nodes. a() later sets the start
 * node from its first linked source scaled by the guideline percent, and e() copies the resulting
 * value into the widget's x or y.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.a;
import androidx.constraintlayout.core.widgets.analyzer.h;

/**
 * Dependency run for a Guideline that positions one start node against a parent edge.
 */
public final class WidgetDependencyAnalyzer extends h {
    public WidgetDependencyAnalyzer(LayoutWidget widget) {
        super(widget);
    }

    @Override
    public final void a(LayoutDependency dependency) {
        a start = this.h_2;
        if (start.c && !start.j) {
            Guideline guideline = (Guideline) this.b;
            // The first entry of start.l is the parent node added in d(); addDependency never adds
            // to start.l, so d() must run before this.
            a source = (a) start.l.get(0);
            // Adding 0.5 before the cast rounds to nearest for non-negative products: g of 300
            // with percent 0.333 gives 99.9 + 0.5, stored as 100.
            start.d((int)((float)source.g * guideline.percent + 0.5f));
        }
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final void d() {
        a lastTarget;
        LayoutWidget widget = this.b;
        Guideline guideline = (Guideline) widget;
        int begin = guideline.begin;
        int end = guideline.end;
        int orientation = guideline.orientation;
        a start = this.h_2;
        // Orientation 1 links to the parent's horizontal run, otherwise to its vertical run.
        if (orientation == 1) {
            // -1 marks an unset begin or end, and begin wins when both are set.
            if (begin != -1) {
                start.l.add(widget.parent.horizontalRun.h_2);
                this.b.parent.horizontalRun.h_2.k.add(start);
                // end is stored negated against the parent's i node, so an end of 20 gives f =
                // -20.
                start.f = begin;
            } else if (end != -1) {
                start.l.add(widget.parent.horizontalRun.i);
                this.b.parent.horizontalRun.i.k.add(start);
                start.f = - end;
            } else {
                // With neither offset set, start is linked to the parent's i node and b is set
                // instead of an offset.
                start.b = true;
                start.l.add(widget.parent.horizontalRun.i);
                this.b.parent.horizontalRun.i.k.add(start);
            }
            this.addDependency(this.b.horizontalRun.h_2);
            lastTarget = this.b.horizontalRun.i;
        } else {
            if (begin != -1) {
                start.l.add(widget.parent.verticalRun.h_2);
                this.b.parent.verticalRun.h_2.k.add(start);
                start.f = begin;
            } else if (end != -1) {
                start.l.add(widget.parent.verticalRun.i);
                this.b.parent.verticalRun.i.k.add(start);
                start.f = - end;
            } else {
                start.b = true;
                start.l.add(widget.parent.verticalRun.i);
                this.b.parent.verticalRun.i.k.add(start);
            }
            this.addDependency(this.b.verticalRun.h_2);
            lastTarget = this.b.verticalRun.i;
        }
        this.addDependency(lastTarget);
    }

    /**
     * Links in the opposite direction from the parent links in d(): the node goes into start.k and
     * start goes into node.l.
     */
    public final void addDependency(a node) {
        a start = this.h_2;
        start.k.add(node);
        node.l.add(this.h_2);
    }

    @Override
    public final void e() {
        LayoutWidget widget = this.b;
        int orientation = ((Guideline) widget).orientation;
        a start = this.h_2;
        if (orientation == 1) {
            // Orientation 1 writes x, matching the link to the horizontal run made in d().
            widget.x = start.g;
        } else {
            widget.y = start.g;
        }
    }

    @Override
    public final void f() {
        this.h_2.c();
    }
}

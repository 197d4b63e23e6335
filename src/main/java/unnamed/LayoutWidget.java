/*
 * Holds a constraint widget's anchors, position, size and sizing behaviour in public fields. The
 * four anchors are built once with the widget and shared by three lookups: the anchors list,
 * anchorSlots and getAnchor. In this class the solver hooks do nothing and the resolved checks
 * return false. copy carries state over from another widget and remaps the parent through a map
 * that pairs originals with their copies.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.h;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * A widget of the constraint layout engine: its four anchors, its place and size, its runs in the
 * dependency graph, and the hooks through which the solver places it. A plain widget adds nothing
 * to the solver; subclasses such as {@link Guideline} do.
 */
public class LayoutWidget {
    /**
     * Each anchor is created with this widget as its owner and with its side type. The same four
     * objects sit in anchors, anchorSlots and getAnchor, so a change made through one is seen
     * through all three.
     */
    public final WidgetAnchor leftAnchor = new WidgetAnchor(this, ConstraintAnchor.Type.LEFT);
    public final WidgetAnchor topAnchor = new WidgetAnchor(this, ConstraintAnchor.Type.TOP);
    public final WidgetAnchor rightAnchor = new WidgetAnchor(this, ConstraintAnchor.Type.RIGHT);
    public final WidgetAnchor bottomAnchor = new WidgetAnchor(this, ConstraintAnchor.Type.BOTTOM);
    /** The anchors in use. */
    public final ArrayList<WidgetAnchor> anchors = new ArrayList<>(Arrays.asList(leftAnchor, topAnchor, rightAnchor, bottomAnchor));
    /** The anchors by side: left, right, top, bottom. */
    public final WidgetAnchor[] anchorSlots = {leftAnchor, rightAnchor, topAnchor, bottomAnchor};
    /** Horizontal, then vertical. */
    public final ConstraintWidget.DimensionBehaviour[] dimensionBehaviors = {
        ConstraintWidget.DimensionBehaviour.FIXED, ConstraintWidget.DimensionBehaviour.FIXED};
    public final h horizontalRun = new h(this);
    public final h verticalRun = new h(this);
    /**
     * Null for a widget without a parent; copy keeps null as null.
     */
    public LayoutWidget parent;
    public int x;
    public int y;
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the same objects as the anchor fields. Any other type, such as NONE, BASELINE or
     * CENTER, gives null.
     */
    public WidgetAnchor getAnchor(ConstraintAnchor.Type type) {
        switch (type) {
            case LEFT:
                return leftAnchor;
            case TOP:
                return topAnchor;
            case RIGHT:
                return rightAnchor;
            case BOTTOM:
                return bottomAnchor;
            default:
                return null;
        }
    }

    /**
     * Always false in this class, as is the vertical check below.
     */
    public boolean isResolvedHorizontally() {
        return false;
    }

    public boolean isResolvedVertically() {
        return false;
    }

    public void addToSolver(LinearSolver solver, boolean optimize) {
    }

    public void updateFromSolver(LinearSolver solver, boolean optimize) {
    }

    /**
     * Always true in this class.
     */
    public boolean allowedInBarrier() {
        return true;
    }

    /** Copies place, size and sizing behaviour; map pairs source widgets with their copies. */
    public void copy(LayoutWidget source, HashMap map) {
        x = source.x;
        y = source.y;
        width = source.width;
        height = source.height;
        // Both axes are copied element by element, because the array field is final and cannot be
        // pointed at the source's array.
        dimensionBehaviors[0] = source.dimensionBehaviors[0];
        dimensionBehaviors[1] = source.dimensionBehaviors[1];
        // A parent found in map is replaced by its copy. One not in the map is kept as is, so
        // copying a lone widget leaves it under the original's parent.
        parent = source.parent == null ? null : (LayoutWidget) map.getOrDefault(source.parent, source.parent);
    }
}

/*
 * A layout guideline widget with one active anchor: top for orientation 0 and left for orientation
 * 1, copied into every anchor slot. addToSolver pins that anchor in a fixed order of precedence:
 * first a final value set earlier, then a begin offset, then an end offset, then a percent.
 * updateFromSolver reads the solved position back into x or y and stretches the guideline across
 * the parent. The dirty flag marks a final value set through setAnchorValue, and the next
 * addToSolver clears it.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.HashMap;

public final class Guideline extends LayoutWidget {
    public WidgetAnchor anchor;
    public int orientation;
    /**
     * A value of -1 means unset for percent, begin and end. addToSolver uses the first of begin,
     * end and percent that is set.
     */
    public float percent = -1.0f;
    public int begin = -1;
    public int end = -1;
    public boolean dirty = false;

    /**
     * Starts horizontal: the anchor list and every slot hold only the top anchor.
     */
    public Guideline() {
        this.anchor = topAnchor;
        this.orientation = 0;
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int length = this.anchorSlots.length;
        for (int i = 0; i < length; i++) {
            this.anchorSlots[i] = this.anchor;
        }
    }

    /**
     * Resolution in either direction is reported by dirty, which setAnchorValue raises and
     * addToSolver clears.
     */
    @Override // unnamed.LayoutWidget
    public final boolean isResolvedHorizontally() {
        return this.dirty;
    }

    @Override // unnamed.LayoutWidget
    public final boolean isResolvedVertically() {
        return this.dirty;
    }

    @Override // unnamed.LayoutWidget
    public final void updateFromSolver(LinearSolver solver, boolean optimize) {
        // Without a parent there is no extent to span, so position and size are left unchanged.
        if (this.parent == null) {
            return;
        }
        int value = LinearSolver.anchorValue(this.anchor);
        // For a vertical guideline, the solved value becomes x, the height matches the parent and
        // the width is zero. For example, a solved value of 120 in a parent 400 high gives x 120,
        // width 0 and height 400.
        if (this.orientation == 1) {
            this.x = value;
            this.y = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
            return;
        }
        this.x = 0;
        this.y = value;
        setWidth(this.parent.getWidth());
        setHeight(0);
    }

    /**
     * Fixes the anchor's final value and marks the guideline resolved, so the next addToSolver
     * pins it directly.
     */
    public final void setAnchorValue(int value) {
        this.anchor.setFinalValue(value);
        this.dirty = true;
    }

    public final void setOrientation(int orientation) {
        // Switching orientation swaps the single anchor (left for 1, top otherwise) and rebuilds
        // the anchor list and slots. Setting the current orientation again does nothing.
        if (this.orientation != orientation) {
            this.orientation = orientation;
            this.anchors.clear();
            if (this.orientation == 1) {
                this.anchor = leftAnchor;
            } else {
                this.anchor = topAnchor;
            }
            this.anchors.add(this.anchor);
            int length = this.anchorSlots.length;
            for (int i = 0; i < length; i++) {
                this.anchorSlots[i] = this.anchor;
            }
        }
    }

    @Override // unnamed.LayoutWidget
    public final void addToSolver(LinearSolver solver, boolean optimize) {
        boolean parentWraps;
        WidgetAnchor currentAnchor;
        // Start and end default to the parent's left and right anchors; orientation 0 switches
        // them to top and bottom. parentWraps is true only when the parent wraps content along
        // that axis, and only then are the extra inequalities that bound the guide between start
        // and end added.
        LayoutWidget parentWidget = (LayoutContainer) this.parent;
        if (parentWidget != null) {
            WidgetAnchor startAnchor = parentWidget.getAnchor(ConstraintAnchor.Type.LEFT);
            WidgetAnchor endAnchor = parentWidget.getAnchor(ConstraintAnchor.Type.RIGHT);
            LayoutWidget horizontalParent = this.parent;
            boolean wraps = true;
            if (horizontalParent == null || horizontalParent.dimensionBehaviors[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                parentWraps = false;
            } else {
                parentWraps = true;
            }
            if (this.orientation == 0) {
                startAnchor = parentWidget.getAnchor(ConstraintAnchor.Type.TOP);
                endAnchor = parentWidget.getAnchor(ConstraintAnchor.Type.BOTTOM);
                LayoutWidget verticalParent = this.parent;
                if (verticalParent == null || verticalParent.dimensionBehaviors[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                    wraps = false;
                }
                parentWraps = wraps;
            }
            // A final value set through setAnchorValue takes precedence over the offsets. The
            // anchor variable is fixed to it, and dirty is cleared afterwards so later passes fall
            // back to begin, end or percent.
            if (this.dirty && (currentAnchor = this.anchor).hasFinalValue) {
                SolverVariable anchorVariable = solver.createObjectVariable(currentAnchor);
                solver.fixVariable(anchorVariable, this.anchor.getFinalValue());
                if (this.begin != -1) {
                    if (parentWraps) {
                        solver.addGreaterThan(solver.createObjectVariable(endAnchor), anchorVariable, 0, 5);
                    }
                } else if (this.end != -1 && parentWraps) {
                    SolverVariable endVariable = solver.createObjectVariable(endAnchor);
                    solver.addGreaterThan(anchorVariable, solver.createObjectVariable(startAnchor), 0, 5);
                    solver.addGreaterThan(endVariable, anchorVariable, 0, 5);
                }
                this.dirty = false;
            } else {
                if (this.begin != -1) {
                    SolverVariable beginVariable = solver.createObjectVariable(this.anchor);
                    // The guide is tied to the start anchor with offset begin. For example, begin
                    // 16 places it 16 past the parent's start.
                    solver.addOffsetEquality(beginVariable, solver.createObjectVariable(startAnchor), this.begin, 8);
                    if (parentWraps) {
                        solver.addGreaterThan(solver.createObjectVariable(endAnchor), beginVariable, 0, 5);
                    }
                } else {
                    if (this.end != -1) {
                        SolverVariable guideVariable = solver.createObjectVariable(this.anchor);
                        SolverVariable parentEndVariable = solver.createObjectVariable(endAnchor);
                        // The guide is tied to the parent's end with offset -end, so it sits end
                        // units before that anchor. For example, end 24 against an end at 300
                        // gives 276.
                        solver.addOffsetEquality(guideVariable, parentEndVariable, -this.end, 8);
                        if (parentWraps) {
                            solver.addGreaterThan(guideVariable, solver.createObjectVariable(startAnchor), 0, 5);
                            solver.addGreaterThan(parentEndVariable, guideVariable, 0, 5);
                        }
                    } else if (this.percent != -1.0f) {
                        // The row gets coefficient -1 for the guide and percent for the end
                        // anchor. Taken as equal to zero, this gives guide = percent × end, so
                        // 0.25 with the end at 400 gives 100. The start anchor does not enter this
                        // row.
                        SolverVariable percentVariable = solver.createObjectVariable(this.anchor);
                        SolverVariable extentVariable = solver.createObjectVariable(endAnchor);
                        float ratio = this.percent;
                        SolverRow row = solver.createRow();
                        row.variables.put(percentVariable, -1.0f);
                        row.variables.put(extentVariable, ratio);
                        solver.addConstraint(row);
                    }
                }
            }
        }
    }

    @Override // unnamed.LayoutWidget
    public final boolean allowedInBarrier() {
        return true;
    }

    @Override // unnamed.LayoutWidget
    public final void copy(LayoutWidget source, HashMap map) {
        super.copy(source, map);
        Guideline guideline = (Guideline) source;
        this.percent = guideline.percent;
        this.begin = guideline.begin;
        this.end = guideline.end;
        setOrientation(guideline.orientation);
    }

    @Override // unnamed.LayoutWidget
    public final WidgetAnchor getAnchor(ConstraintAnchor.Type type) {
        switch (type) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            default:
                break;
        }
        return null;
    }
}

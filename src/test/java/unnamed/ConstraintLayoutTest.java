/*
 * Checks a monotone cubic spline at, between and before its knots, and guideline placement two
 * ways: through a WidgetDependencyAnalyzer run fed by the parent's horizontal run, and through a
 * LinearSolver once the parent's four edges are fixed, with each expected position worked out from
 * those edge values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** ConstraintLayout pieces: the monotone cubic spline and the guideline dependency run. */
public class ConstraintLayoutTest {
    @Test
    public void splineInterpolatesThroughItsPoints() {
        // Knots at x 0, 1 and 3 with values 0, 2 and 4 give secants 2 and 1; at x = 1 the curve
        // must return the knot value exactly.
        MonotoneCubicSpline spline = new MonotoneCubicSpline(new double[] {0, 1, 3}, new double[][] {{0}, {2}, {4}});
        assertEquals(2.0, spline.value(1.0), 1e-9);
        // Tangents 1.5 and 1 over the gap of 2 give 3.125 halfway.
        assertEquals(3.125, spline.value(2.0), 1e-9);
        // values() writes into a caller-supplied array, one slot per dimension of the points, and
        // must agree with value().
        double[] out = new double[1];
        spline.values(2.0, out);
        assertEquals(3.125, out[0], 1e-9);
        // Before the first point it goes on along the first slope, 2.
        assertEquals(-2.0, spline.value(-1.0), 1e-9);
    }

    @Test
    public void splineStaysFlatBetweenEqualValues() {
        // The secant over [0, 1] is (1 − 1) / 1 = 0, so between the two equal values the curve is
        // expected to stay at 1 with zero slope, without overshoot from the rise to 3 after it.
        MonotoneCubicSpline spline = new MonotoneCubicSpline(new double[] {0, 1, 2}, new double[][] {{1}, {1}, {3}});
        float[] out = new float[1];
        spline.valuesFloat(0.5, out);
        assertEquals(1.0f, out[0], 1e-6f);
        double[] slopes = new double[1];
        spline.slopesAt(0.5, slopes);
        assertEquals(0.0, slopes[0], 1e-9);
    }

    @Test
    public void guidelineRunPlacesItAtItsPercentOfTheParent() {
        LayoutContainer parent = new LayoutContainer();
        Guideline guideline = new Guideline();
        guideline.parent = parent;
        guideline.setOrientation(1);
        guideline.percent = 0.25f;
        WidgetDependencyAnalyzer run = new WidgetDependencyAnalyzer(guideline);
        run.d();
        // 0.25 of the 400 given here is the 100 asserted for x.
        parent.horizontalRun.i.d(400);
        run.e();
        assertEquals(100, guideline.x);
    }

    @Test
    public void guidelinesLandAtTheirBeginEndOrPercentThroughTheSolver() {
        LayoutContainer parent = new LayoutContainer();
        LinearSolver solver = new LinearSolver();
        // The parent's edges are pinned first, as the container that holds the guidelines does.
        WidgetAnchor[] edges = {parent.leftAnchor, parent.rightAnchor, parent.topAnchor, parent.bottomAnchor};
        int[] edgeValues = {0, 400, 0, 300};
        for (int i = 0; i < 4; i++) {
            solver.fixVariable(solver.createObjectVariable(edges[i]), edgeValues[i]);
        }
        // orientation, begin, end, percent, then where it lands: begin counts from the start edge,
        // end back from the end edge, percent of the end edge (400 across, 300 down).
        int[][] cases = {{1, 50, -1, -1, 50}, {0, 30, -1, -1, 30}, {1, -1, 20, -1, 380}, {0, -1, 60, -1, 240},
            {1, -1, -1, 25, 100}, {0, -1, -1, 50, 150}};
        Guideline[] guidelines = new Guideline[cases.length];
        for (int i = 0; i < cases.length; i++) {
            guidelines[i] = new Guideline();
            guidelines[i].parent = parent;
            guidelines[i].setOrientation(cases[i][0]);
            guidelines[i].begin = cases[i][1];
            guidelines[i].end = cases[i][2];
            // Cases that place by begin or end keep -1.0f here; any other entry is a whole
            // percent, so 25 becomes 0.25f.
            guidelines[i].percent = cases[i][3] == -1 ? -1.0f : cases[i][3] / 100f;
            guidelines[i].addToSolver(solver, false);
        }
        // Every guideline is added before any is read back, and orientation 1 is checked against
        // x, orientation 0 against y.
        for (int i = 0; i < cases.length; i++) {
            guidelines[i].updateFromSolver(solver, false);
            assertEquals("guideline " + i, cases[i][4], cases[i][0] == 1 ? guidelines[i].x : guidelines[i].y);
        }
    }
}

/*
 * Piecewise cubic Hermite interpolation over sampled rows of values, with tangents limited so that
 * segments do not overshoot. The constructor turns secant slopes into per-sample tangents,
 * rescales tangents that are too steep, and then keeps the times, values and tangents. Each
 * evaluation finds the first segment whose end time reaches the query, turns the position into a
 * 0..1 fraction and passes it to hermitePosition or hermiteDerivative. Outside the sampled range
 * the curve extends as a straight line using the slope at the nearest end. values and valuesFloat
 * fill every dimension, while value and derivative read only column 0.
 */
package unnamed;

import java.lang.reflect.Array;

public final class MonotoneCubicSpline extends SplineCurve {
    /**
     * Scratch per-dimension slopes, filled by slopesAt and read right after whenever values or
     * valuesFloat extrapolate past either end.
     */
    public final double[] slopes;
    /**
     * Sample times, kept by reference. Lookups assume they rise strictly, since each segment
     * divides by its time gap.
     */
    public final double[] times;
    /**
     * Tangent slopes per unit of time, indexed [sample][dimension], after the monotone limiting in
     * the constructor.
     */
    public final double[][] tangents;
    /**
     * Sample rows indexed [sample][dimension]. Every row is taken to have as many columns as row
     * 0.
     */
    public final double[][] values;

    /**
     * Needs at least two samples: with one, the secant array has no rows and the last-tangent copy
     * reads index -1. Both arrays are stored without copying.
     */
    public MonotoneCubicSpline(double[] times, double[][] values) {
        int length = times.length;
        int length2 = values[0].length;
        this.slopes = new double[length2];
        int i = length - 1;
        int[] iArr = {i, length2};
        // One secant row per segment (length - 1), but one tangent row per sample.
        double[][] secants = (double[][]) Array.newInstance(Double.TYPE, iArr);
        double[][] tangents = (double[][]) Array.newInstance(Double.TYPE, new int[]{length, length2});
        // Secants come first. The first tangent is the first secant, interior tangents average the
        // secants on each side, and the last tangent is the last secant. Example: times {0,1,3}
        // and values {0,2,4} give secants 2 and 1, and tangents 2, 1.5 and 1.
        for (int i2 = 0; i2 < length2; i2++) {
            for (int i3 = 0; i3 < i; i3++) {
                int i4 = i3 + 1;
                double d = times[i4] - times[i3];
                double[] secantRow = secants[i3];
                double secant = (values[i4][i2] - values[i3][i2]) / d;
                secantRow[i2] = secant;
                if (i3 == 0) {
                    tangents[i3][i2] = secant;
                } else {
                    tangents[i3][i2] = (secants[i3 - 1][i2] + secant) * 0.5d;
                }
            }
            tangents[i][i2] = secants[length - 2][i2];
        }
        // Scale tangents down where needed so each segment stays monotone
        for (int i5 = 0; i5 < i; i5++) {
            for (int i6 = 0; i6 < length2; i6++) {
                double secant = secants[i5][i6];
                // A flat segment gets zero tangents at both of its ends so the cubic cannot bulge.
                // The right-end tangent is also the left-end tangent of the next segment, so that
                // segment sees the zero too.
                if (secant == 0.0d) {
                    tangents[i5][i6] = 0.0d;
                    tangents[i5 + 1][i6] = 0.0d;
                } else {
                    int i7 = i5 + 1;
                    // Each end tangent is divided by the secant. When the vector of the two ratios
                    // is longer than 9, both ratios are scaled so the vector has length 3.
                    // Example: secant 1 with tangents 9 and 9 gives a hypot of about 12.73, a
                    // scale of about 0.236, and new tangents of about 2.12 each.
                    double startRatio = tangents[i5][i6] / secant;
                    double endRatio = tangents[i7][i6] / secant;
                    double dHypot = Math.hypot(startRatio, endRatio);
                    if (dHypot > 9.0d) {
                        double scale = 3.0d / dHypot;
                        tangents[i5][i6] = scale * startRatio * secants[i5][i6];
                        tangents[i7][i6] = scale * endRatio * secants[i5][i6];
                    }
                }
            }
        }
        this.times = times;
        this.values = values;
        this.tangents = tangents;
    }

    /**
     * Returns the interpolated position for gap d at fraction d2 (0..1)
     * between values d3 and d4, with end tangents d5 and d6. At d2 = 0 it gives d3; at d2 = 1 it
     * gives d4.
     */
    public static double hermitePosition(double d, double d2, double d3, double d4, double d5, double d6) {
        // Expands the cubic Hermite basis: the start value is weighted 2t³−3t²+1 and the end value
        // −2t³+3t². The tangents are multiplied by d and weighted t³−2t²+t and t³−t². Example:
        // d=1, t=0.5, values 0 and 1 with zero tangents give 0.5.
        double d7 = d2 * d2;
        double d8 = d7 * d2;
        double d9 = 3.0d * d7;
        double d10 = d * d6;
        double d11 = d * d5;
        return d11 * d2 + (d8 * d11 + (d10 * d8 + (d8 * 2.0d * d3 + (d9 * d4 + -2.0d * d8 * d4) - d9 * d3 + d3)) - d10 * d7
                - d * 2.0d * d5 * d7);
    }

    /**
     * Returns the derivative of the Hermite position with respect to the
     * fraction d2. Callers divide by the gap d to get the slope per unit of time.
     */
    public static double hermiteDerivative(double d, double d2, double d3, double d4, double d5, double d6) {
        // Term-by-term derivative of hermitePosition's basis: the values are weighted 6t²−6t and
        // 6t−6t², and the tangents times d are weighted 3t²−4t+1 and 3t²−2t. Example: d=1, t=0.5,
        // values 0 and 1 with zero tangents give 1.5.
        double d7 = d2 * d2;
        double d8 = d2 * 6.0d;
        double d9 = 3.0d * d;
        return d * d5 + (d9 * d5 * d7 + (d9 * d6 * d7 + (6.0d * d7 * d3 + (d8 * d4 + -6.0d * d7 * d4) - d8 * d3))
                - 2.0d * d * d6 * d2 - 4.0d * d * d5 * d2);
    }

    /**
     * Slope of column 0 at time d. The time is first clamped into the sampled range, so outside it
     * this returns the slope at the nearer end.
     */
    public final double derivative(double d) {
        int length = this.times.length;
        double[] dArr = this.times;
        double dMin = d < dArr[0] ? dArr[0] : d >= dArr[length + (-1)] ? dArr[length - 1] : d;
        for (int i = 0; i < length - 1; i++) {
            int i2 = i + 1;
            double d2 = this.times[i2];
            // A time equal to an interior sample matches the earlier segment at fraction 1.
            if (dMin <= d2) {
                double[] dArr2 = this.times;
                double d3 = dArr2[i];
                return hermiteDerivative(d2 - d3, (dMin - d3) / (d2 - d3), this.values[i][0], this.values[i2][0], this.tangents[i][0], this.tangents[i2][0]) / (this.times[i2] - this.times[i]);
            }
        }
        // Reached only when no segment matches, for example when d is NaN and every comparison
        // fails.
        return 0.0d;
    }

    /**
     * Column-0 value at d. Beyond either end it extends linearly from the end value using
     * derivative's end slope. Example: a curve ending at time 3 with value 4 and slope 1 gives 6
     * for d = 5.
     */
    @Override
    public final double value(double d) {
        double[] dArr = this.times;
        int length = dArr.length;
        if (d <= dArr[0]) {
            double d2 = d - dArr[0];
            double d3 = this.values[0][0];
            double dDerivative = derivative(dArr[0]);
            return (dDerivative * d2) + d3;
        }
        if (d >= dArr[length - 1]) {
            double d4 = d - dArr[length - 1];
            double d5 = this.values[length - 1][0];
            double dDerivative2 = derivative(dArr[length - 1]);
            return (dDerivative2 * d4) + d5;
        }
        for (int i = 0; i < length - 1; i++) {
            // An exact hit on a sample returns the stored value without evaluating the cubic.
            if (d == dArr[i]) {
                return this.values[i][0];
            }
            int i2 = i + 1;
            if (d < dArr[i2]) {
                double d6 = dArr[i];
                double d7 = dArr[i2] - d6;
                double d8 = this.values[i][0];
                double d9 = this.values[i2][0];
                double[][] dArr2 = this.tangents;
                return hermitePosition(d7, (d - d6) / (dArr[i2] - d6), d8, d9, dArr2[i][0], dArr2[i2][0]);
            }
        }
        // Only NaN input gets here, since it fails every comparison above.
        return 0.0d;
    }

    /**
     * Same branches as values, but writes float casts into fArr, which needs one slot per
     * dimension.
     */
    @Override
    public final void valuesFloat(double d, float[] fArr) {
        double[] dArr = this.times;
        int length = dArr.length;
        int length2 = this.values[0].length;
        double[] dArr2 = this.slopes;
        if (d <= dArr[0]) {
            // The end slopes go into the shared slopes scratch before the linear extension uses
            // them.
            slopesAt(dArr[0], dArr2);
            for (int i = 0; i < length2; i++) {
                fArr[i] = (float) (((d - this.times[0]) * dArr2[i]) + this.values[0][i]);
            }
            return;
        }
        if (d >= dArr[length - 1]) {
            slopesAt(dArr[length - 1], dArr2);
            for (int i2 = 0; i2 < length2; i2++) {
                fArr[i2] = (float) (((d - this.times[length - 1]) * dArr2[i2]) + this.values[length - 1][i2]);
            }
            return;
        }
        for (int i3 = 0; i3 < length - 1; i3++) {
            // An exact sample hit copies that row but does not return. The segment test below then
            // overwrites fArr with the cubic at fraction 0, which equals the same row.
            if (d == this.times[i3]) {
                for (int i4 = 0; i4 < length2; i4++) {
                    fArr[i4] = (float) this.values[i3][i4];
                }
            }
            double[] dArr3 = this.times;
            int i5 = i3 + 1;
            if (d < dArr3[i5]) {
                double d2 = dArr3[i3];
                double d3 = dArr3[i5] - d2;
                // Fraction within the segment, shared by every dimension.
                double d4 = (d - d2) / d3;
                int i6 = 0;
                while (i6 < length2) {
                    double d5 = d3;
                    double d6 = this.values[i3][i6];
                    double d7 = this.values[i5][i6];
                    double[][] dArr4 = this.tangents;
                    fArr[i6] = (float) hermitePosition(d3, d4, d6, d7, dArr4[i3][i6], dArr4[i5][i6]);
                    i6++;
                    d3 = d5;
                }
                return;
            }
        }
    }

    @Override
    public final double[] getTimes() {
        return this.times;
    }

    @Override
    public final void slopesAt(double d, double[] dArr) {
        double dMin;
        double[] dArr2 = this.times;
        int length = dArr2.length;
        int length2 = this.values[0].length;
        if (d <= dArr2[0]) {
            dMin = dArr2[0];
        } else {
            dMin = d >= dArr2[length + (-1)] ? dArr2[length - 1] : d;
        }
        for (int i = 0; i < length - 1; i++) {
            double[] dArr3 = this.times;
            int i2 = i + 1;
            if (dMin <= dArr3[i2]) {
                double d2 = dArr3[i];
                double d3 = dArr3[i2] - d2;
                double d4 = (dMin - d2) / d3;
                for (int i3 = 0; i3 < length2; i3++) {
                    double d5 = this.values[i][i3];
                    double d6 = this.values[i2][i3];
                    double[][] dArr4 = this.tangents;
                    // Dividing by the gap turns the per-fraction derivative into a slope per unit
                    // of time. Example: gap 2 and a fraction derivative of 3 give 1.5.
                    dArr[i3] = hermiteDerivative(d3, d4, d5, d6, dArr4[i][i3], dArr4[i2][i3]) / d3;
                }
                return;
            }
        }
    }

    @Override
    public final void values(double d, double[] dArr) {
        double[] dArr2 = this.times;
        int length = dArr2.length;
        int length2 = this.values[0].length;
        double[] dArr3 = this.slopes;
        if (d <= dArr2[0]) {
            slopesAt(dArr2[0], dArr3);
            for (int i = 0; i < length2; i++) {
                dArr[i] = (this.values[0][i] + ((d - this.times[0]) * dArr3[i])) - 0.0d;
            }
            return;
        }
        if (d >= dArr2[length - 1]) {
            slopesAt(dArr2[length - 1], dArr3);
            for (int i2 = 0; i2 < length2; i2++) {
                dArr[i2] = (this.values[length - 1][i2] + ((d - this.times[length - 1]) * dArr3[i2])) - 0.0d;
            }
            return;
        }
        int i3 = 0;
        while (true) {
            // Only a NaN d passes every segment test, and then dArr is left unchanged.
            if (i3 >= length - 1) {
                return;
            }
            // As in valuesFloat, the copied row is rewritten just below by the cubic at fraction
            // 0.
            if (d == this.times[i3]) {
                for (int i4 = 0; i4 < length2; i4++) {
                    dArr[i4] = this.values[i3][i4];
                }
            }
            double[] dArr4 = this.times;
            int i5 = i3 + 1;
            if (d < dArr4[i5]) {
                double d2 = dArr4[i3];
                double d3 = dArr4[i5] - d2;
                double d4 = (d - d2) / d3;
                for (int i6 = 0; i6 < length2; i6++) {
                    double d5 = this.values[i3][i6];
                    double d6 = this.values[i5][i6];
                    double[][] dArr5 = this.tangents;
                    dArr[i6] = hermitePosition(d3, d4, d5, d6, dArr5[i3][i6], dArr5[i5][i6]);
                }
                return;
            }
            i3 = i5;
        }
    }
}

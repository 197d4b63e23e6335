/*
 * An abstract curve queried at a time t. Subclasses implement every query; the array forms fill a
 * caller-supplied array rather than returning one, and getTimes gives the knot times.
 */
package unnamed;

/** A curve through knots at given times, with one value column per dimension. */
public abstract class SplineCurve {
    /** Value of dimension 0 at time t. */
    public abstract double value(double t);

    /** Writes every dimension's value at time t into out. */
    public abstract void values(double t, double[] out);

    public abstract void valuesFloat(double t, float[] out);

    /** Writes every dimension's slope at time t into out. */
    public abstract void slopesAt(double t, double[] out);

    public abstract double[] getTimes();
}

/*
 * Holds one segment of a motion path: its mode, its start and end times and its endpoint
 * coordinates, all fixed at construction.
 */
package unnamed;

/**
 * One piece of a key-cycle path between two points over a time span: mode 1 and 2 arc one way or
 * the other, 3 is a straight line, 4 and 5 arc along the x or y axis first.
 */
public final class ArcSegment {
    public final int mode;
    public final float startTime;
    public final float endTime;
    public final float x0;
    public final float y0;
    public final float x1;
    public final float y1;

    /**
     * The coordinates are given start point first, then end point.
     */
    public ArcSegment(int mode, float startTime, float endTime, float x0, float y0, float x1, float y1) {
        this.mode = mode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }
}

package unnamed;

/** One stream of a camera graph. */
public final class StreamInfo {
    public final int id;

    public StreamInfo(int id) {
        this.id = id;
    }
}

package unnamed;

/** Stand-in for what a camera surface request says of the frames it takes: whether YUV ones can come in. */
public final class InputSpec {
    private final boolean yuv;

    public InputSpec(boolean yuv) {
        this.yuv = yuv;
    }

    public boolean supportsYuv() {
        return yuv;
    }
}

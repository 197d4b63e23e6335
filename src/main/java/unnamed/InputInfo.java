package unnamed;

/**
 * What is known of the frames that come into a surface processor: whether they are YUV.
 */
public final class InputInfo {
    public final boolean isYuv;

    public InputInfo(boolean isYuv) {
        this.isYuv = isYuv;
    }
}

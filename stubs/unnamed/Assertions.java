package unnamed;

/** Stand-in for an R8-renamed Media3 helper: the state assertion. */
public final class yg7 {
    private yg7() {
    }

    public static void r(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}

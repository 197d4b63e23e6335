package unnamed;

/** Stand-in for an R8-renamed Media3 helper: the state assertion. */
public final class Assertions {
    private Assertions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}

package unnamed;

/** Failures of the stores the app keeps in files. */
public final class StoreErrors {
    private StoreErrors() {
    }

    /** The file holds data that the store never writes: it is not trusted. */
    public static void onInvalidData() {
        throw new IllegalStateException("stored data is invalid");
    }
}

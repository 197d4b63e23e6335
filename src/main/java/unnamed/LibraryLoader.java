package unnamed;

/**
 * Loading this class runs NativeLibraries.initialize() once, in its static initializer.
 */
public final class LibraryLoader implements Initializable {
    static {
        NativeLibraries.initialize();
    }
}

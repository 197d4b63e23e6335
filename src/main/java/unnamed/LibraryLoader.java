package unnamed;

/**
 * Loading this class runs NativeLibraries.a() once, in its static initializer.
 */
public final class LibraryLoader implements Initializable {
    static {
        NativeLibraries.a();
    }
}

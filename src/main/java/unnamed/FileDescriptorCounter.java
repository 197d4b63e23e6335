/*
 * Keeps counting state in static fields shared by every caller: hardwareBitmapsAllowed starts true
 * and checkCount starts at 30, and the private constructor leaves INSTANCE as the only instance.
 */
package unnamed;

import java.io.File;

/**
 * Counts the process's open file descriptors (/proc/self/fd) to tell whether more hardware
 * bitmaps may be made; the answer is kept between recounts.
 */
public final class FileDescriptorCounter {
    public static final FileDescriptorCounter INSTANCE = new FileDescriptorCounter();
    public static final File descriptorDir = new File("/proc/self/fd");
    public static int checkCount = 30;
    public static long lastCheckTime;
    public static boolean hardwareBitmapsAllowed = true;

    private FileDescriptorCounter() {
    }
}

/*
 * Resolves root/sessionId/name, creating the session directory on each lookup so the returned file
 * can be written at once.
 */
package unnamed;

import java.io.File;

/** The crash-report session files: one directory per session under root. */
public final class SessionFileStore {
    public final File root;

    public SessionFileStore(File root) {
        this.root = root;
    }

    public File sessionFile(String sessionId, String name) {
        File dir = new File(root, sessionId);
        dir.mkdirs();
        return new File(dir, name);
    }
}

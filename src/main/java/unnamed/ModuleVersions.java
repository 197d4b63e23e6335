/*
 * Reports a module's remote and local versions as ints, looked up by context and module id.
 */
package unnamed;

import android.content.Context;

/**
 * The versions of a loadable module: the one a remote provider offers and the one bundled here.
 */
public interface ModuleVersions {
    int remoteVersion(Context context, String moduleId, boolean allowRemote);

    int localVersion(Context context, String moduleId);
}

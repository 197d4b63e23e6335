/*
 * Holds only configuration: context, database name, open callback and the two flags that choose
 * storage location and recovery behaviour, all final and fixed at construction.
 */
package unnamed;

import android.content.Context;

/**
 * A database helper on the platform's SQLite: the named database, kept in the no-backup directory
 * when useNoBackupDirectory is set, and deleted and made anew on a failed recovery when
 * allowDataLossOnRecovery is set.
 */
public final class FrameworkDatabaseHelper implements DatabaseOpenHelper {
    public final Context context;
    public final String name;
    public final OpenHelperCallback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;

    /**
     * Nothing is checked or opened here; every argument is stored as given.
     */
    public FrameworkDatabaseHelper(Context context, String name, OpenHelperCallback callback,
            boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }
}

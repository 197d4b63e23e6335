package androidx.work.impl;

/**
 * Stand-in for WorkManager's worker wrapper under its R8 name (WorkManager is not on the class
 * path): the app reads only the id of the work spec it runs.
 */
public final class e {
    public final String a_2;

    public e(String workSpecId) {
        this.a_2 = workSpecId;
    }
}

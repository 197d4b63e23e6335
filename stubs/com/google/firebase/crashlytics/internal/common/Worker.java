// Stand-in for Crashlytics' background worker: the executor its tasks run on.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Executor;

public class Worker {
    /**
     * Tasks run at once on the calling thread here, not on the background thread Crashlytics'
     * worker uses.
     */
    public final Executor a = Runnable::run;
}

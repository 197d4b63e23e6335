// Stand-in for Crashlytics' report sender: there are no cached reports here, so a send finds none.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Executor;

public class ReportSender {
    public int sends;

    /** Sends the cached reports of the session (null: every session) on the executor. */
    public void g(String sessionId, Executor executor) {
        sends++;
    }
}

// Stand-in for Crashlytics' core (no reports are collected or sent here): the pieces its startup step calls.
package com.google.firebase.crashlytics.internal.common;

public class a {
    public final ReportSender m = new ReportSender();
    public final Worker e = new Worker();
    public final CountGate q = new CountGate();
    public boolean started;

    /** Marks the core as started. */
    public static void b(a core) {
        core.started = true;
    }
}

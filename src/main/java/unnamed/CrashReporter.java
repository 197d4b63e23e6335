/*
 * Records each uncaught exception with the stored process name in the host runtime's error log,
 * after ensureReady; synchronized, so concurrent crashes are recorded one at a time.
 */
package unnamed;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final ServiceHost host;
    public final String processName;

    public CrashReporter(ServiceHost host, String processName) {
        this.host = host;
        this.processName = processName;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable error) {
        ServiceLog log = ((ServiceRuntime) this.host.runtime).log;
        ServiceRuntime.ensureReady(log);
        log.errors.record(error, this.processName);
    }
}

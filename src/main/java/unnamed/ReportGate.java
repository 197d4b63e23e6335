/*
 * controller is typed as Object and fixed at construction; sending the cached reports goes through
 * it.
 */
package unnamed;

/** Sends the cached crash reports once settings have loaded, through its controller. */
public final class ReportGate {
    public final Object controller;

    public ReportGate(Object controller) {
        this.controller = controller;
    }
}

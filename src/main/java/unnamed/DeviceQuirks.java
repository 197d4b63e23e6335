/*
 * Returns one shared QuirkSet made when the class loads.
 */
package unnamed;

/** The camera quirks of the device the app runs on: none are known for the host here. */
public final class DeviceQuirks {
    public static final QuirkSet quirkSet = new QuirkSet();

    public static QuirkSet get() {
        return quirkSet;
    }
}

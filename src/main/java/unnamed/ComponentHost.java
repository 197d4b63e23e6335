/*
 * Counts components; only initializedCount changes here, rising by one per call.
 */
package unnamed;

/** Counts its components and how many of them have initialized. */
public class ComponentHost {
    public int componentCount;
    public int initializedCount;

    public void onComponentInitialized() {
        initializedCount++;
    }
}

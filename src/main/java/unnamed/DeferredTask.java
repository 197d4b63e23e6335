/*
 * Work run later by a posted task through perform.
 */
package unnamed;

/** Work that is put off until a posted task runs it. */
public interface DeferredTask {
    void perform();
}

/*
 * Gives each subclass a kind number fixed by its constructor.
 */
package unnamed;

/** Base of payloads that carry a kind. */
public abstract class PayloadBase {
    public final int kind;

    public PayloadBase(int kind) {
        this.kind = kind;
    }
}

/*
 * An immutable holder that pairs an integer tag with an arbitrary payload and hands the kind to
 * the base class.
 */
package unnamed;

public final class IndexedPayload extends PayloadBase {
    public final int tag;

    public final Object payload;

    public IndexedPayload(int tag, int kind, Object payload) {
        super(kind);
        this.payload = payload;
        this.tag = tag;
    }
}

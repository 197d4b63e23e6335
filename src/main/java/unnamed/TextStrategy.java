/*
 * Base for text-view policies that are told apart by a kind code fixed at construction; each
 * subclass answers whether a text is already precomputed.
 */
package unnamed;

/** Decides how a text view treats the text it is given. */
public abstract class TextStrategy {
    public final int kind;

    public TextStrategy(int kind) {
        this.kind = kind;
    }

    /** Whether the text has already been laid out ahead of time. */
    public abstract boolean isPrecomputedText(CharSequence text);
}

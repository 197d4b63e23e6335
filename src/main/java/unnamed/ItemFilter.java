/*
 * A Predicate over ContactItem rows that matches a row by its title alone.
 */
package unnamed;

import java.util.function.Predicate;

/** Picks rows out of a social list; kind 6 picks the "同步未完成" row so a new failure replaces it. */
public final class ItemFilter implements Predicate<ContactItem> {
    public final int kind;

    public ItemFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(ContactItem item) {
        // True only when the title equals the fixed string exactly; equals is called on the
        // literal, so a null title gives false.
        return "同步未完成".equals(item.title);
    }
}

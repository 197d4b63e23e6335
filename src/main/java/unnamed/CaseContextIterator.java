/*
 * Keeps two cursors over one Replaceable: cpStart and cpLimit bound the code point being mapped
 * and advance through nextCaseMapCodePoint up to limit, while index moves through next in the
 * direction chosen by reset. Call setText first, then any limits, then nextCaseMapCodePoint,
 * context lookups and replace in turn. replace shifts cpLimit, limit and contextLimit by the
 * length change so later positions stay on the same text.
 */
package unnamed;

import com.ibm.icu.impl.UCaseProps;
import com.ibm.icu.text.Replaceable;
import com.ibm.icu.text.UTF16;

/**
 * Walks the code points of [cpStart, limit) of a text for case mapping, replaces each one's
 * mapping in place, and lets ICU's case mapper look at the context around the current code point
 * (as Greek final sigma needs), within [contextStart, contextLimit).
 */
public final class CaseContextIterator implements UCaseProps.ContextIterator {
    public Replaceable text;
    public int cpStart;
    public int cpLimit;
    public int limit;
    public int contextStart;
    public int contextLimit;
    /** Where the context walk stands, and its direction: 1 forward, -1 backward, 0 none. */
    public int index;
    public int direction;
    /** Set when a forward context walk wanted text past contextLimit, which more input could change. */
    public boolean reachedLimit;

    public void setText(Replaceable text) {
        this.text = text;
        limit = contextLimit = text.length();
        cpStart = cpLimit = index = contextStart = 0;
        direction = 0;
        reachedLimit = false;
    }

    public void setLimit(int limit) {
        // A limit outside 0 to the text length falls back to the whole text, e.g. -1 or 99 on a
        // 10-char text both give 10.
        this.limit = limit >= 0 && limit <= text.length() ? limit : text.length();
        reachedLimit = false;
    }

    public void setContextLimits(int start, int limit) {
        contextStart = Math.max(0, Math.min(start, text.length()));
        // Both ends are clamped into the text and contextLimit never falls below contextStart,
        // e.g. (5, 3) on 10 chars gives the empty range [5, 5).
        contextLimit = Math.max(contextStart, Math.min(limit, text.length()));
        reachedLimit = false;
    }

    /** The next code point to map, or -1 at the limit. */
    public int nextCaseMapCodePoint() {
        cpStart = cpLimit;
        if (cpLimit >= limit) {
            return -1;
        }
        int c = text.char32At(cpLimit);
        cpLimit += UTF16.getCharCount(c);
        return c;
    }

    /** Puts replacement in place of the current code point; returns the change in length. */
    public int replace(String replacement) {
        // Example: replacing a one-char code point with a two-char string gives delta 1, and every
        // end after it moves right by one.
        int delta = replacement.length() - (cpLimit - cpStart);
        text.replace(cpStart, cpLimit, replacement);
        cpLimit += delta;
        limit += delta;
        contextLimit += delta;
        return delta;
    }

    @Override
    public void reset(int direction) {
        this.direction = Integer.signum(direction);
        // The forward walk starts after the current code point and the backward one before it, so
        // the code point itself is never returned as context.
        index = direction > 0 ? cpLimit : direction < 0 ? cpStart : 0;
    }

    @Override
    public int next() {
        if (direction > 0) {
            if (index < contextLimit) {
                int c = text.char32At(index);
                index += UTF16.getCharCount(c);
                return c;
            }
            reachedLimit = true;
        } else if (direction < 0 && index > contextStart) {
            int c = text.char32At(index - 1);
            index -= UTF16.getCharCount(c);
            return c;
        }
        return -1;
    }
}

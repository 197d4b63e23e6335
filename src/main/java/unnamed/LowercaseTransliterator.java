/*
 * Lowercases text in place using ICU full lowercase mapping under a locale's case rules.
 * handleTransliterate walks code points from the position's start to its limit through a
 * CaseContextIterator, replaces each one that maps, and shifts the limits by the change in length.
 */
package unnamed;

import com.ibm.icu.impl.UCaseProps;
import com.ibm.icu.text.Replaceable;
import com.ibm.icu.text.Transliterator;
import com.ibm.icu.text.UTF16;
import com.ibm.icu.util.ULocale;

public final class LowercaseTransliterator extends Transliterator {
    public final UCaseProps caseMapper;
    public final int caseOptions;

    public LowercaseTransliterator(ULocale locale) {
        super("Any-Lower", null);
        this.caseMapper = UCaseProps.INSTANCE;
        this.caseOptions = UCaseProps.getCaseLocale(locale);
    }

    @Override
    public final void handleTransliterate(Replaceable text, Position info, boolean incremental) {
        if (this.caseMapper == null || info.start >= info.limit) {
            return;
        }

        CaseContextIterator iter = new CaseContextIterator();
        StringBuilder result = new StringBuilder();
        iter.setText(text);
        // The iterator starts at info.start and may read context out to contextStart and
        // contextLimit for context-sensitive mappings.
        iter.cpStart = iter.cpLimit = info.start;
        iter.index = 0;
        iter.direction = 0;
        iter.reachedLimit = false;
        iter.setLimit(info.limit);
        iter.setContextLimits(info.contextStart, info.contextLimit);

        while (true) {
            int cp = iter.nextCaseMapCodePoint();
            if (cp < 0) {
                break;
            }

            int c = this.caseMapper.toFullLower(cp, iter, result, this.caseOptions);
            // In incremental mode, a mapping that needed context past the limit is put off: start
            // stays at that code point so a later call can redo it.
            if (iter.reachedLimit && incremental) {
                info.start = iter.cpStart;
                return;
            }

            if (c >= 0) {
                int len;
                // Values up to 31 mean the mapping was written to the buffer; larger ones are a code point.
                if (c <= 31) {
                    len = iter.replace(result.toString());
                    result.setLength(0);
                } else {
                    len = iter.replace(UTF16.valueOf(c));
                }

                // A nonzero value is the change in length; for example, one char replaced by two
                // moves both limits up by one.
                if (len != 0) {
                    info.limit += len;
                    info.contextLimit += len;
                }
            }
        }

        info.start = info.limit;
    }
}

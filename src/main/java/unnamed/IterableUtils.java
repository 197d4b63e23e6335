/*
 * Sequence helpers: joining the elements into one string with a separator, and collecting a
 * sequence into a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.sequences.Sequence;

public abstract class IterableUtils
extends SequenceHelpers {
    /**
     * The separator is written only before the second and later elements. An empty sequence gives
     * an empty string, one element gets no separator, and three elements get two. Each element is
     * formatted by appendElement.
     */
    public static String joinToString(Sequence sequence, String string) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append((CharSequence)"");
        Iterator iterator = sequence.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (++n > 1) {
                stringBuilder.append((CharSequence)string);
            }
            TextAppender.appendElement(stringBuilder, element, null);
        }
        stringBuilder.append((CharSequence)"");
        return stringBuilder.toString();
    }

    /**
     * An empty sequence returns the shared empty list, and one element returns a one-element list
     * from listOf. Only two or more elements build a new ArrayList, so callers must not assume the
     * result can be modified.
     */
    public static List toList(Sequence sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return CollectionsKt.listOf(first);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(first);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }
}

package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Appends one element to a text: through the transform when given, else as text, as a char or by
 * toString.
 */
public final class TextAppender {
    private TextAppender() {
    }

    public static void appendElement(Appendable out, Object element, Function1 transform) {
        try {
            if (transform != null) {
                out.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                out.append((CharSequence) element);
            } else if (element instanceof Character) {
                out.append((Character) element);
            } else {
                out.append(element.toString());
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}

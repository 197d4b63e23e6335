/*
 * Serializes a value tree as JSON by recursive descent: the public write starts at depth 0, and
 * each nested map, collection, array or plain object goes one level deeper. Before the type is
 * chosen, a registered adapter may swap the value. Map entries and object fields go through
 * member, array items directly through write, and close finishes each container. Layout comes only
 * from newline and close, which do nothing when the indent is empty. Callers run finish after
 * write to end indented output with a line break.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

/**
 * Writes objects as JSON to a writer: null, booleans, numbers, strings, arrays, collections, maps
 * and the instance fields of other objects, after the settings' converter for the type if any.
 */
public final class StreamSerializer {
    public final Writer writer;
    public final Map<Class<?>, Function<Object, Object>> adapters;
    public final boolean htmlSafe;
    public final String indent;
    public final boolean serializeNulls;

    public StreamSerializer(Writer writer, Map<Class<?>, Function<Object, Object>> adapters, boolean htmlSafe, String indent, boolean serializeNulls) {
        this.writer = writer;
        this.adapters = adapters;
        this.htmlSafe = htmlSafe;
        // A null indent counts as empty, which gives compact output with no line breaks or
        // padding.
        this.indent = indent == null ? "" : indent;
        this.serializeNulls = serializeNulls;
    }

    public void write(Object o) throws IOException {
        write(o, 0);
    }

    /** Ends the document; with indentation on, with a line break. */
    public void finish() throws IOException {
        if (!indent.isEmpty()) writer.write('\n');
    }

    private void write(Object o, int depth) throws IOException {
        // The lookup uses the exact runtime class, so a subclass gets no adapter. The adapter's
        // result goes straight to the type checks without a second lookup, and a null result is
        // written as null.
        if (o != null && adapters != null && adapters.containsKey(o.getClass())) o = adapters.get(o.getClass()).apply(o);
        if (o == null || o instanceof Boolean || o instanceof Number) {
            writer.write(String.valueOf(o));
        } else if (o instanceof CharSequence || o instanceof Character || o instanceof Enum) {
            string(o.toString());
        } else if (o instanceof Map) {
            boolean first = true;
            writer.write('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                // Null values are skipped unless serializeNulls is set. The key goes through
                // String.valueOf, so a null key is written as the string "null".
                if (e.getValue() == null && !serializeNulls) continue;
                first = member(first, String.valueOf(e.getKey()), e.getValue(), depth);
            }
            close(first, '}', depth);
        } else if (o instanceof Collection || o.getClass().isArray()) {
            // A primitive array is copied item by item through Array.get, which boxes each element
            // so it can recurse like any object.
            Object[] items = o instanceof Collection ? ((Collection<?>) o).toArray() : new Object[Array.getLength(o)];
            if (!(o instanceof Collection)) for (int i = 0; i < items.length; i++) items[i] = Array.get(o, i);
            writer.write('[');
            for (int i = 0; i < items.length; i++) {
                if (i > 0) writer.write(',');
                newline(depth + 1);
                write(items[i], depth + 1);
            }
            // A container with no items closes right after its opening bracket, with no line
            // break, giving [] or {}.
            close(items.length == 0, ']', depth);
        } else {
            boolean first = true;
            writer.write('{');
            // Fields are read from the runtime class first and then from each superclass, stopping
            // before Object.
            for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    Object value;
                    try {
                        value = f.get(o);
                    } catch (IllegalAccessException e) {
                        throw new IOException(e);
                    }
                    if (value == null && !serializeNulls) continue;
                    first = member(first, f.getName(), value, depth);
                }
            }
            close(first, '}', depth);
        }
    }

    private boolean member(boolean first, String name, Object value, int depth) throws IOException {
        // Returning false flips the caller's first flag, so a comma comes before every member
        // except the first.
        if (!first) writer.write(',');
        newline(depth + 1);
        string(name);
        writer.write(indent.isEmpty() ? ":" : ": ");
        write(value, depth + 1);
        return false;
    }

    private void close(boolean empty, char bracket, int depth) throws IOException {
        // With indent "  ", the map {a=1} at depth 0 is written as {, a line break, two spaces and
        // "a": 1, then a line break and }.
        if (!empty) newline(depth);
        writer.write(bracket);
    }

    private void newline(int depth) throws IOException {
        if (indent.isEmpty()) return;
        writer.write('\n');
        for (int i = 0; i < depth; i++) writer.write(indent);
    }

    private void string(String s) throws IOException {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || (htmlSafe && "<>&='".indexOf(c) >= 0)) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        writer.write(b.append('"').toString());
    }
}

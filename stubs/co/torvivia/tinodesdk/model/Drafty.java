// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rich message text: plain text with styled spans over it (ST strong, EM emphasis, DL deleted, CO
 * code, MN mention, QQ quote). Spans nest; one that overlaps an earlier sibling is dropped when drawn.
 */
public class Drafty implements Serializable {
    /** Turns a span tree into the caller's form: a leaf has text, a span its type, data and children. */
    public interface Formatter<T> {
        T apply(String type, Map<String, Object> data, String text, List<T> children);
    }

    /** A styled run of the text. */
    public static class Span implements Serializable {
        public String tp;
        public int at;
        public int len;
        public HashMap<String, Object> data;

        public Span(String tp, int at, int len, HashMap<String, Object> data) {
            this.tp = tp;
            this.at = at;
            this.len = len;
            this.data = data;
        }
    }

    public String txt;
    public ArrayList<Span> fmt = new ArrayList<>();

    public Drafty(String txt) {
        this.txt = txt == null ? "" : txt;
    }

    /** The name as a mention of the user uid. */
    public static Drafty mention(String name, String uid) {
        Drafty d = new Drafty(name);
        HashMap<String, Object> data = new HashMap<>();
        data.put("val", uid);
        d.fmt.add(new Span("MN", 0, d.txt.length(), data));
        return d;
    }

    /** A quote of body headed by a mention of its sender. */
    public static Drafty quote(String header, String uid, Drafty body) {
        Drafty d = mention(header, uid);
        d.append(new Drafty("\n")).append(body);
        return d.wrapInto("QQ");
    }

    /** A copy of this content inside one span of the given type. */
    public Drafty wrapInto(String type) {
        Drafty d = new Drafty("").append(this);
        d.fmt.add(0, new Span(type, 0, d.txt.length(), null));
        return d;
    }

    /** The content to forward: a leading forward header (a mention on its own line) is left out. */
    public Drafty forwardedContent() {
        for (Span s : fmt) {
            if (s.at == 0 && "MN".equals(s.tp) && txt.startsWith("\n", s.len)) {
                return slice(s.len + 1);
            }
        }
        return new Drafty("").append(this);
    }

    /** The text with markdown marks for the inline styles, or without any marks when plain. */
    public String toMarkdown(boolean plain) {
        return format((type, data, text, children) -> {
            if (text != null) {
                return text;
            }
            StringBuilder b = new StringBuilder();
            children.forEach(b::append);
            String mark = plain || type == null ? null
                    : type.equals("ST") ? "*" : type.equals("EM") ? "_" : type.equals("DL") ? "~" : type.equals("CO") ? "`" : null;
            return mark == null ? b.toString() : mark + b + mark;
        });
    }

    public <T> T format(Formatter<T> formatter) {
        List<Span> spans = new ArrayList<>(fmt);
        spans.sort(Comparator.comparingInt((Span s) -> s.at).thenComparingInt(s -> -s.len));
        return tree(formatter, null, null, 0, txt.length(), spans);
    }

    private <T> T tree(Formatter<T> formatter, String type, Map<String, Object> data, int start, int end, List<Span> spans) {
        List<T> children = new ArrayList<>();
        int pos = start;
        int k = 0;
        while (k < spans.size()) {
            Span s = spans.get(k++);
            if (s.at < pos) {
                continue;
            }
            int spanEnd = Math.min(s.at + s.len, end);
            if (s.at > pos) {
                children.add(formatter.apply(null, null, txt.substring(pos, s.at), null));
            }
            List<Span> inner = new ArrayList<>();
            while (k < spans.size() && spans.get(k).at < spanEnd) {
                inner.add(spans.get(k++));
            }
            children.add(tree(formatter, s.tp, s.data, s.at, spanEnd, inner));
            pos = spanEnd;
        }
        if (pos < end) {
            children.add(formatter.apply(null, null, txt.substring(pos, end), null));
        }
        return formatter.apply(type, data, null, children);
    }

    private Drafty append(Drafty other) {
        int shift = txt.length();
        txt += other.txt;
        for (Span s : other.fmt) {
            fmt.add(new Span(s.tp, s.at + shift, s.len, s.data));
        }
        return this;
    }

    /** The content from the given offset on, with the spans that lie there. */
    private Drafty slice(int from) {
        Drafty d = new Drafty(txt.substring(from));
        for (Span s : fmt) {
            if (s.at >= from) {
                d.fmt.add(new Span(s.tp, s.at - from, s.len, s.data));
            }
        }
        return d;
    }
}

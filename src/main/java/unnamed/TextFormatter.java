/*
 * Turns a Drafty tree into a styled CharSequence bottom-up: each node's children are built first
 * and handed to apply, which joins them and spans the whole join with the style its type names.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import java.util.List;
import java.util.Map;

import co.torvivia.tinodesdk.model.Drafty;

/**
 * Draws Drafty content as styled text: ST bold, EM italic, DL struck out, CO monospace; other
 * spans keep just their text. A text size above 0 (in px) applies to the whole text.
 */
public final class TextFormatter implements Drafty.Formatter<CharSequence> {
    public final Context context;
    public final float textSize;

    public TextFormatter(Context context, float textSize) {
        this.context = context;
        this.textSize = textSize;
    }

    @Override
    public CharSequence apply(String type, Map<String, Object> data, String text, List<CharSequence> children) {
        // A node with text is returned as it is, unstyled, and its children are not read.
        if (text != null) return text;
        SpannableStringBuilder b = new SpannableStringBuilder();
        // Children are appended in list order, so their own spans stay inside the join.
        for (CharSequence child : children) b.append(child);
        Object style = type == null ? null : type.equals("ST") ? new StyleSpan(Typeface.BOLD)
                : type.equals("EM") ? new StyleSpan(Typeface.ITALIC) : type.equals("DL") ? new StrikethroughSpan()
                : type.equals("CO") ? new TypefaceSpan("monospace") : null;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from spreading onto text inserted later at
        // either end.
        if (style != null) b.setSpan(style, 0, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only an untyped node gets the size span, and only when textSize is above 0; the int cast
        // truncates, so 42.7 px becomes 42 px.
        if (type == null && textSize > 0) b.setSpan(new AbsoluteSizeSpan((int) textSize), 0, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return b;
    }
}

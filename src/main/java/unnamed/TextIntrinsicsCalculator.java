/*
 * Measures a string with one TextPaint that the constructor sizes once, and writes its single-line
 * width and its widest whitespace-separated word into the shared sink.
 */
package unnamed;

import android.text.TextPaint;

import java.util.List;

/** Measures a text's intrinsic widths: on one line (max), and its widest word (min). */
public final class TextIntrinsicsCalculator {
    public final String text;
    public final TextPaint paint = new TextPaint();
    public final MeasureResultSink sink;

    public TextIntrinsicsCalculator(String text, MeasuringLayoutDirection style, List spanStyles, List placeholders,
            MeasureResultSink sink, TextMeasureCallback density) {
        this.text = text;
        this.sink = sink;
        // The pixel size is sp × font scale × density, so 14 sp at scale 1.0 and density 2.0 gives
        // 28 px; the span styles and placeholders are not read.
        paint.setTextSize(style.fontSizeSp * density.getFontScale() * density.getDensity());
    }

    public void computeMaxWidth() {
        sink.maxWidth = paint.measureText(text);
    }

    public void computeMinWidth() {
        float widest = 0;
        // The split is on runs of whitespace, so "a  bb" gives a and bb; leading whitespace yields
        // an empty first word, which measures 0.
        for (String word : text.split("\\s+")) {
            widest = Math.max(widest, paint.measureText(word));
        }
        sink.minWidth = widest;
    }
}

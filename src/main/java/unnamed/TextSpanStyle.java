/*
 * Carries fifteen text-span style attributes, each set once in the constructor and stored as
 * given, with no default filled in. The object fields use null for unset, and the long fields use
 * the unset markers of the class rule.
 */
package unnamed;

/**
 * The style of a span of text; a null, 16 or unspecified-unit field is not set.
 */
public final class TextSpanStyle {
    public final ForegroundStyle foreground;
    /**
     * Packed as in TextUnits: the unit type is in bits 32 to 39 and the float bits are below, so
     * 14 sp is TextUnits.of(14).
     */
    public final long fontSize;
    public final FontWeightSpec fontWeight;
    public final FontStyle fontStyle;
    public final FontSynthesisSpec fontSynthesis;
    public final FontFamilySpec fontFamily;
    public final String fontFeatureSettings;
    /**
     * Also a TextUnits long, so it may be in sp or em; unit type 0 means it is not set.
     */
    public final long letterSpacing;
    public final DecorationSpec textDecoration;
    public final AlignSpec textAlign;
    public final DirectionSpec textDirection;
    /**
     * Not a TextUnits value; under the class rule the long 16 means it is not set.
     */
    public final long background;
    public final IndentSpec textIndent;
    public final ShadowSpec shadow;
    public final DrawStyleSpec drawStyle;

    /**
     * The arguments follow the field order and are neither checked nor copied, so a mutable object
     * the caller passes stays shared with the caller.
     */
    public TextSpanStyle(ForegroundStyle foreground, long fontSize, FontWeightSpec fontWeight, FontStyle fontStyle,
            FontSynthesisSpec fontSynthesis, FontFamilySpec fontFamily, String fontFeatureSettings, long letterSpacing,
            DecorationSpec textDecoration, AlignSpec textAlign, DirectionSpec textDirection, long background,
            IndentSpec textIndent, ShadowSpec shadow, DrawStyleSpec drawStyle) {
        this.foreground = foreground;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.background = background;
        this.textIndent = textIndent;
        this.shadow = shadow;
        this.drawStyle = drawStyle;
    }
}

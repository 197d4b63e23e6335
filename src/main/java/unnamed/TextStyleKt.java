/*
 * Holds default text constants and a copy helper that merges override arguments into a
 * TextSpanStyle. An argument keeps the style's own value when it is null, when it is a color equal
 * to 16L, or when it is a size whose bits under 0xFF00000000L are zero. copy returns the input
 * style itself when no argument would change it. Otherwise it builds a new style, resolving the
 * foreground from brush, color and alpha before merging it with the current one.
 */
package unnamed;

public abstract class TextStyleKt
{
    public static final long DefaultFontSize = TextUnits.of(14);
    public static final long Unspecified = TextUnits.of(0);
    public static final long DefaultColor = ColorValue.DEFAULT_TEXT_COLOR;
    /**
     * Chosen once at class load: a ColorStyle of DEFAULT_BRUSH_COLOR, or, when that color is 16L,
     * the shared ListenableFutureTask.INSTANCE, which is the same object copy uses for an
     * unspecified foreground.
     */
    public static final ForegroundStyle DefaultBrush;

    static
    {
        final long brushColor = ColorValue.DEFAULT_BRUSH_COLOR;
        if (brushColor != 16L) {
            DefaultBrush = new ColorStyle(brushColor);
        } else {
            DefaultBrush = ListenableFutureTask.INSTANCE;
        }
    }

    public static final TextSpanStyle copy(
        final TextSpanStyle style, final long color, final ValueUpdater brush, final float alpha,
        final long fontSize, final FontWeightSpec fontWeight, final FontStyle fontStyle, final FontSynthesisSpec fontSynthesis,
        final FontFamilySpec fontFamily, final String fontFeatureSettings, final long letterSpacing, final DecorationSpec textDecoration,
        final AlignSpec textAlign, final DirectionSpec textDirection, final long background, final IndentSpec textIndent, final ShadowSpec shadow, final DrawStyleSpec drawStyle)
    {
        final ListenableFutureTask unspecified = ListenableFutureTask.INSTANCE;
        final UnitType[] unitTypes = TextUnits.TYPES;
        // Only these bits decide whether fontSize was given; letterSpacing is tested the same way
        // below.
        final long fontSizeType = fontSize & 0xFF00000000L;
        // Nothing changes: hand back the same style.
        if ((fontSizeType == 0L || TextUnits.equal(fontSize, style.fontSize))
                && (brush != null || color == 16L || ColorValue.equalsValue(color, style.foreground.getColor()))
                && (fontStyle == null || fontStyle.equals(style.fontStyle))
                && (fontWeight == null || fontWeight.equals(style.fontWeight))
                && (fontFamily == null || fontFamily == style.fontFamily)
                && ((letterSpacing & 0xFF00000000L) == 0L || TextUnits.equal(letterSpacing, style.letterSpacing))
                && (textIndent == null || textIndent.equals(style.textIndent))
                && (brush == null || Equality.areEqual(brush, style.foreground.getBrush()))
                && (brush == null || alpha == style.foreground.getAlpha())
                && (fontSynthesis == null || fontSynthesis.equals(style.fontSynthesis))
                && (fontFeatureSettings == null || fontFeatureSettings.equals(style.fontFeatureSettings))
                && (textDecoration == null || textDecoration.equals(style.textDecoration))
                && (textAlign == null || textAlign.equals(style.textAlign))
                && (textDirection == null || textDirection.equals(style.textDirection))
                && (background == 16L || ColorValue.equalsValue(background, style.background))
                && (shadow == null || shadow.equals(style.shadow))
                && (drawStyle == null || drawStyle.equals(style.drawStyle))) {
            // The same reference comes back, with no allocation, when every given argument already
            // matches; color is not compared whenever a brush is given.
            return style;
        }

        ForegroundStyle foreground;
        // A brush overrides color. A solid brush becomes a ColorStyle with alpha applied. A shader
        // keeps alpha beside it. Any other brush type goes to ErrorThrower2.noBranchMatched.
        if (brush != null) {
            if (!(brush instanceof SolidColorValue)) {
                if (!(brush instanceof ShaderValue)) {
                    ErrorThrower2.noBranchMatched();
                    return null;
                }
                foreground = new ShaderStyle((ShaderValue) brush, alpha);
            }
            else {
                // The brush's color goes through ColorValue.withAlpha with alpha; a result of 16L
                // yields the unspecified foreground.
                final long modulated = ColorValue.withAlpha(alpha, ((SolidColorValue) brush).color);
                if (modulated != 16L) {
                    foreground = new ColorStyle(modulated);
                }
                else {
                    foreground = unspecified;
                }
            }
        }
        else if (color != 16L) {
            foreground = new ColorStyle(color);
        }
        else {
            foreground = unspecified;
        }
        final ForegroundStyle current = style.foreground;
        final boolean isShader = foreground instanceof ShaderStyle;
        // Two shaders merge: the new shader wins, but a NaN alpha borrows the current one. For
        // example, a NaN new alpha with a current alpha of 0.5 keeps 0.5.
        if (isShader && current instanceof ShaderStyle) {
            final ShaderStyle shaderStyle = (ShaderStyle) foreground;
            final float shaderAlpha = shaderStyle.alpha;
            foreground = new ShaderStyle(shaderStyle.shader, Float.isNaN(shaderAlpha) ? ((ShaderStyle) current).alpha : shaderAlpha);
        }
        else if ((!isShader || current instanceof ShaderStyle) && (!isShader && current instanceof ShaderStyle || foreground.equals(unspecified))) {
            foreground = current;
        }

        final FontFamilySpec resolvedFontFamily = fontFamily == null ? style.fontFamily : fontFamily;
        // fontSize and letterSpacing fall back to the style when their masked bits are zero, and
        // background does when it is 16L.
        final long resolvedFontSize = fontSizeType == 0L ? style.fontSize : fontSize;
        final FontWeightSpec resolvedFontWeight = fontWeight == null ? style.fontWeight : fontWeight;
        final FontStyle resolvedFontStyle = fontStyle == null ? style.fontStyle : fontStyle;
        final FontSynthesisSpec resolvedFontSynthesis = fontSynthesis == null ? style.fontSynthesis : fontSynthesis;
        final String resolvedFeatureSettings = fontFeatureSettings == null ? style.fontFeatureSettings : fontFeatureSettings;
        final long resolvedLetterSpacing = (letterSpacing & 0xFF00000000L) == 0L ? style.letterSpacing : letterSpacing;
        final DecorationSpec resolvedDecoration = textDecoration == null ? style.textDecoration : textDecoration;
        final AlignSpec resolvedAlign = textAlign == null ? style.textAlign : textAlign;
        final DirectionSpec resolvedDirection = textDirection == null ? style.textDirection : textDirection;
        final long resolvedBackground = background == 16L ? style.background : background;
        final IndentSpec resolvedIndent = textIndent == null ? style.textIndent : textIndent;
        final ShadowSpec resolvedShadow = shadow == null ? style.shadow : shadow;
        final DrawStyleSpec resolvedDrawStyle = drawStyle == null ? style.drawStyle : drawStyle;
        // Every property comes either from its argument or from the style, so no value the style
        // had is lost unless an argument replaces it.
        return new TextSpanStyle(foreground, resolvedFontSize, resolvedFontWeight, resolvedFontStyle, resolvedFontSynthesis, resolvedFontFamily, resolvedFeatureSettings, resolvedLetterSpacing, resolvedDecoration, resolvedAlign, resolvedDirection, resolvedBackground, resolvedIndent, resolvedShadow, resolvedDrawStyle);
    }
}

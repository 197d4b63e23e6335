/*
 * Maps a colour input and the current paint to a new paint state.
 */
package unnamed;

public interface Transformer {
    
    PaintState apply(ColorInput theColor, PaintState currentPaint);
    
}

/*
 * A single setter taking the colour as a long value.
 */
package unnamed;

/**
 * Compose's Paint, handed to a brush by the renderer.
 */
public interface MessagePayload {
    void setColor(long color);
}

package unnamed;

/**
 * A brush that paints through a shader, built for the size it covers.
 */
public abstract class ShaderValue extends ValueUpdater {
    /** The shader for a size packed as width and height floats. */
    public abstract Object update(long size);
}

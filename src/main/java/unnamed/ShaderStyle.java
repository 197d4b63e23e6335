/*
 * Exposes a shader brush and an alpha through the ForegroundStyle accessors; the shader itself
 * serves as the brush.
 */
package unnamed;

/**
 * A text foreground painted by a shader brush at an alpha.
 */
public final class ShaderStyle implements ForegroundStyle {
    public final ShaderValue shader;
    public final float alpha;

    public ShaderStyle(ShaderValue shader, float alpha) {
        this.shader = shader;
        this.alpha = alpha;
    }

    @Override
    public long getColor() {
        // Returns the same constant for every instance, whatever shader or alpha it holds.
        return 16L;
    }

    @Override
    public ValueUpdater getBrush() {
        return shader;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }
}

/*
 * A pair of opposite conversions, applyScale and unscale, between dp and sp for one font scale.
 */
package unnamed;

/**
 * Maps dp to sp and back for a font scale.
 */
public interface FontScaleMapping {
    float unscale(float value);

    float applyScale(float value);
}

/*
 * Carries density and font scale for text measurement. Sp and px conversions go through a
 * FontScaleMapping rather than a plain multiply by fontScale. toSp and toPx run the converter in
 * opposite directions and share one unit type tag. equals and hashCode cover all three fields.
 */
package unnamed;

public final class DensityWithConverter implements TextMeasureCallback {
   public final float density;
   public final float fontScale;
   public final FontScaleMapping converter;

   @Override
   public float getDensity() {
      return this.density;
   }

   @Override
   public float getFontScale() {
      return this.fontScale;
   }

   @Override
   public long toSp(float px) {
      // The packed value uses the type tag 4294967296L, the same type toPx accepts, so
      // toPx(toSp(px)) returns converter.applyScale(converter.unscale(px)).
      return TextUnits.pack(this.converter.unscale(px), 4294967296L);
   }

   @Override
   public float toPx(long unit) {
      // Any other unit type throws through PathUtils.fail.
      if (TextUnits.equal(TextUnits.typeOf(unit), 4294967296L)) {
         return this.converter.applyScale(TextUnits.valueOf(unit));
      }
      PathUtils.fail("Only Sp can convert to Px");
      return 0.0F;
   }

   public DensityWithConverter(float density, float fontScale, FontScaleMapping converter) {
      this.density = density;
      this.fontScale = fontScale;
      this.converter = converter;
   }

   @Override
   public String toString() {
      return new StringBuilder().append("DensityWithConverter(density=").append(this.density).append(", fontScale=").append(this.fontScale).append(", converter=").append(this.converter).append(")").toString();
   }

   @Override
   public int hashCode() {
      return (Hashing.combine(Float.hashCode(this.density) * 31, this.fontScale, 31) + this.converter.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DensityWithConverter) {
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // agrees with the Float.hashCode used in hashCode.
            if (Float.compare(this.density, ((DensityWithConverter)other).density) == 0 && Float.compare(this.fontScale, ((DensityWithConverter)other).fontScale) == 0 && this.converter.equals(((DensityWithConverter)other).converter)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}

/*
 * Wraps an int font style with value equality: equals and hashCode depend only on value, and
 * toString gives Normal for 0, Italic for 1 and Invalid for anything else.
 */
package unnamed;

public final class FontStyle {
   public final int value;

   public FontStyle(int value) {
      this.value = value;
   }

   @Override
   public final String toString() {
      if (value == 0) {
         return "Normal";
      }
      if (value == 1) {
         return "Italic";
      }
      // For example, 2 or -1 print Invalid but still equal any FontStyle holding the same number.
      return "Invalid";
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.value);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof FontStyle) {
         FontStyle otherStyle = (FontStyle) other;
         if (this.value == otherStyle.value) {
            return true;
         }
      }
      return false;
   }
}

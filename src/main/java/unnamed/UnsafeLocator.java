/*
 * Finds the Unsafe singleton by reflection and also exposes that lookup as a
 * PrivilegedExceptionAction.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLocator implements PrivilegedExceptionAction {
   // scans the static fields of Unsafe for its singleton instance
   public static Unsafe getUnsafe() throws IllegalAccessException {
      Field[] fields = Unsafe.class.getDeclaredFields();
      int index = 0;

      while (index < fields.length) {
         Field field = fields[index];
         // The fields are private, so access must be forced before reading them statically through
         // get(null).
         field.setAccessible(true);
         Class unsafeClass = Unsafe.class;
         Object value = field.get(null);
         if (unsafeClass.isInstance(value)) {
            return Unsafe.class.cast(value);
         }

         ++index;
      }

      // Reached only when no declared field holds an Unsafe instance.
      throw new NoSuchFieldError("the Unsafe");
   }

   @Override
   public final Object run() throws IllegalAccessException {
      return getUnsafe();
   }
}

/*
 * Reads a field's value through reflection and rejects a null field with a NullPointerException.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Objects;

public final class ReflectionFieldReader {
  public static Object getFieldValue(Field field, Object obj) {
    try {
      return Objects.requireNonNull(field, "field").get(obj);
    } catch (IllegalAccessException e) {
      // Access failures go to ReflectionErrors, and null comes back only if that call returns.
      ReflectionErrors.throwIllegalArgument(e);
      return null;
    }
  }
}

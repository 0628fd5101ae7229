/*
 * Wraps the single item in an array and builds a set from it with SetBuilders.setOf.
 */
package unnamed;

import java.util.Set;

public final class SingletonSets {
  public static Set singleton(Object item) {
    return SetBuilders.setOf(new Object[]{item});
  }
}

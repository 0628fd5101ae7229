/*
 * Wraps the given element in a one-element array and converts it with ImmutableListFactory.
 */
package unnamed;

import java.util.List;

public final class SingletonLists {
  public static List singletonList(Object element) {
    return ImmutableListFactory.toUnmodifiableList(new Object[]{element});
  }
}

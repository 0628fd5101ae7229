/*
 * Builds a Stream from varargs, returning an empty stream when the array itself is null.
 */
package unnamed;

import java.util.stream.Stream;

public class StreamUtils {

  @SafeVarargs
  public static <T> Stream<T> streamOf(T... items) {
    if (items == null) {
      return Stream.empty();
    } else {
      return Stream.of(items);
    }
  }
}

/*
 * Always throws IllegalArgumentException whose message joins s1 and o through o5 with no
 * separators; a null object appends the text null.
 */
package unnamed;

public final class ThrowWithSixValues {
  public static void throwIllegalArgument(String s1, Object o, Object o2, Object o3, Object o4,
                                          Object o5) {
    throw new IllegalArgumentException(new StringBuilder(s1).append(o).append(o2).append(o3).append(o4)
        .append(o5).toString());
  }
}

/*
 * Always throws IllegalArgumentException with s2 followed by w, 'x' and h; for example, 'size ',
 * 640 and 480 give 'size 640x480'.
 */
package unnamed;

public final class ThrowWithSizes {
  public static void throwIllegalArgument(String s2, int w, int h) {
    StringBuilder sb = new StringBuilder(s2);
    sb.append(w);
    sb.append('x');
    sb.append(h);
    throw new IllegalArgumentException(sb.toString());
  }
}

/*
 * Always throws an IOException whose message is s1 followed by value; for example, 'index ' and 3
 * give 'index 3'.
 */
package unnamed;

import java.io.IOException;

public final class ThrowIoWithInt {
  public static void throwIOException(String s1, int value) throws IOException {
    StringBuilder sb = new StringBuilder(s1);
    sb.append(value);
    throw new IOException(sb.toString());
  }
}

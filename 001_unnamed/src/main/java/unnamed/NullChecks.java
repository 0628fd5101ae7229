/*
 * Null-check helpers. One returns a non-null argument unchanged; the other throws
 * NullPointerException with the message followed by both objects.
 */
package unnamed;

public final class NullChecks {
  public static <T> T checkNotNull(T value) {
    if (value == null) throw new NullPointerException();
    return value;
  }

  public static void throwWithMessage(String message, Object first, Object second) {
    throw new NullPointerException(new StringBuilder(message).append(first).append(second).toString());
  }
}

package unnamed;

/**
 * Failures of the data binding mappers. Each method throws, so the calls never return: a view
 * without a tag is a RuntimeException, a tag that names no known layout an IllegalArgumentException.
 */
public final class BindingErrorLogger {
  private BindingErrorLogger() {
  }

  public static void log(String message) {
    throw new RuntimeException(message);
  }

  public static void log(String message, Object tag) {
    throw new IllegalArgumentException(message + tag);
  }

  public static void report(String message) {
    throw new RuntimeException(message);
  }
}

package unnamed;

/**
 * Failures of the view binding classes. Each method throws a NullPointerException with the given
 * message (an argument's name, or "Missing required view with ID: ..."), so the calls never return.
 */
public final class BindingErrors {
  private BindingErrors() {
  }

  public static void fail(String message) {
    throw new NullPointerException(message);
  }

  public static void missingView(String message) {
    throw new NullPointerException(message);
  }

  public static void report(String message) {
    throw new NullPointerException(message);
  }

  public static void reportMissing(String message) {
    throw new NullPointerException(message);
  }

  public static void reportMissingView(String message) {
    throw new NullPointerException(message);
  }

  public static void reportNullArgument(String name) {
    throw new NullPointerException(name);
  }
}

/*
 * Always throws an AssertionError. Its message is "Thread " followed by the three arguments,
 * joined with no separators.
 */
package unnamed;

public final class ThreadFailer {
  public static void fail(Object expected, Object actual, Object msg) {
    String errorMsg = "Thread " + expected + actual + msg;
    throw new AssertionError(errorMsg);
  }
}

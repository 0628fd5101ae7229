/*
 * fail always throws Guava's VerifyException carrying the given message.
 */
package unnamed;

import com.google.common.base.VerifyException;

public final class Verifier {

  public static void fail(String message) {
    throw new VerifyException(message);
  }
}

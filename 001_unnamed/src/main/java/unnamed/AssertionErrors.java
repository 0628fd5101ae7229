/*
 * Joins the message prefix and the two values into one string and throws it as an AssertionError.
 */
package unnamed;

public final class AssertionErrors {

    public static void throwAssertion(String m, Object v1, Object v2) {
        String fullMessage = new StringBuilder(m).append(v1).append(v2).toString();
        throw new AssertionError(fullMessage);
    }

}

/*
 * Builds an IllegalArgumentException whose message is the given text with the offending number
 * appended directly after it, then throws it.
 */
package unnamed;

public final class ArgumentErrorUtils {

    public static void throwIllegalArgument(String errorMessage, long offendingArgument) {
        String message = new StringBuilder(errorMessage)
                .append(offendingArgument)
                .toString();
        throw new IllegalArgumentException(message.toString());
    }
}

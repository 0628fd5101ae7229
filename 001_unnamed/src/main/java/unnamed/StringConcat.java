package unnamed;

/**
 * Utility class for string concatenation operations with integers.
 */
public final class StringConcat {

    /**
     * Appends the integer value to the end of the input string.
     *
     * @param value The integer value to append
     * @param text  The input string to which the integer will be appended
     * @return The concatenated string (text + value)
     */
    public static String appendInt(int value, String text) {
        // Value comes first in the parameters but last in the output: appendInt(5, "id") gives
        // "id5".
        return text + value;
    }
}

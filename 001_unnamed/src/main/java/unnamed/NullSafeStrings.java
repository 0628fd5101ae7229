package unnamed;

/**
 * Utility class for null-safe string operations
 */
public final class NullSafeStrings {
    /**
     * Converts an object to its string representation, returning "null" string if the object is null
     */
    public static String toStringOrNull(Object obj) {
        if (obj == null) {
            // Returns the four-character text "null", not a null reference, so the result can be
            // concatenated or logged directly.
            return "null";
        } else {
            return obj.toString();
        }
    }

    /**
     * Converts an object to its string representation, returning the given default if the object is null
     */
    public static String toStringOrDefault(Object obj, String defaultValue) {
        if (obj == null) {
            // The default may itself be null and is then returned as is.
            return defaultValue;
        } else {
            return obj.toString();
        }
    }
}

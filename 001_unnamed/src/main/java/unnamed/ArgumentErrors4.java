/*
 * Appends two values to the given builder and throws IllegalArgumentException carrying the
 * builder's whole text as message.
 */
package unnamed;

public final class ArgumentErrors4 {
    public static void throwIllegalArgument(StringBuilder stringBuilder, Object first, Object second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        String message = stringBuilder.toString();
        throw new IllegalArgumentException(message.toString());
    }
}

/*
 * Appends obj to the given builder, then throws IllegalArgumentException carrying the builder's
 * whole text.
 */
package unnamed;

public final class ArgumentErrors {
    public static void throwIllegalArgument(StringBuilder stringBuilder, Object obj) {
        stringBuilder.append(obj);
        String stringBuilder2 = stringBuilder.toString();
        throw new IllegalArgumentException(stringBuilder2);
    }
}

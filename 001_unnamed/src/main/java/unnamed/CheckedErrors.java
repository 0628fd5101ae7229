/*
 * Appends obj and then obj2 to the builder, then throws an s89 whose message is the combined text.
 */
package unnamed;

public final class CheckedErrors {
    public static void throwWithMessage(StringBuilder stringBuilder, Object obj, Object obj2) {
        stringBuilder.append(obj);
        stringBuilder.append(obj2);
        String stringBuilder2 = stringBuilder.toString();
        throw new s89(stringBuilder2);
    }
}

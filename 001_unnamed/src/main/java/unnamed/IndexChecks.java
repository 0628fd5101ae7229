/*
 * Builds an IndexOutOfBoundsException message by appending the five arguments in order, then
 * throws it.
 */
package unnamed;

public final class IndexChecks {
    public static void throwIndexOutOfBounds(String str, int i, Object obj, int i2, Object obj2) {
        throw new IndexOutOfBoundsException(new StringBuilder(str).append(i).append(obj).append(i2).append(obj2).toString());
    }
}

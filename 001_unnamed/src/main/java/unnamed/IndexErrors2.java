/*
 * Always throws IndexOutOfBoundsException, whose message joins str, index and obj with no
 * separator.
 */
package unnamed;

public final class IndexErrors2 {
    public static void throwIndexOutOfBounds(String str, int index, Object obj) {
        throw new IndexOutOfBoundsException(new StringBuilder(str).append(index).append(obj).toString());
    }
}

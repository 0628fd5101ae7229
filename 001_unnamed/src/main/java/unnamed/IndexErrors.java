/*
 * Throws an ArrayIndexOutOfBoundsException whose message names x cast to char (65 prints as A) and
 * the index.
 */
package unnamed;

public final class IndexErrors {

    public static void throwWriteError(int x, int i) {
        char ch = (char) x;
        String message = (new StringBuilder("Failed writing ")).append(ch).append(" at index ").append(i).toString();
        throw new ArrayIndexOutOfBoundsException(message);
    }
}

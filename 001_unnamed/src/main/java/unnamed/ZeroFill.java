/*
 * Zeroes a range of a byte or int array by copying from a shared 1024-element zero buffer, in
 * chunks of at most 1024.
 */
package unnamed;

public final class ZeroFill {
    public static final byte[] ZEROS_BYTE = new byte[1024];
    public static final int[] ZEROS_INT = new int[1024];

    public static void fillBytes(byte[] array, int offset, int length) {
        int position = 0;
        while (position < length) {
            // E.g. length 2500 copies 1024, 1024, then 452 elements; a length of 0 or less copies
            // nothing.
            int chunk = Math.min(position + 1024, length) - position;
            System.arraycopy(ZEROS_BYTE, 0, array, offset + position, chunk);
            position += chunk;
        }
    }

    public static void fillInts(int[] array, int offset, int length) {
        int position = 0;
        while (position < length) {
            // Same chunking as fillBytes, using the int buffer.
            int chunk = Math.min(position + 1024, length) - position;
            System.arraycopy(ZEROS_INT, 0, array, offset + position, chunk);
            position += chunk;
        }
    }
}

/*
 * Describes byte arrays to a pool: each element is one byte, the size of an array is its length,
 * and the pool is tagged ByteArrayPool.
 */
package unnamed;

public final class ByteArrayPoolConfig implements PoolAllocator<byte[]> {
    @Override
    public int getElementSize() {
        return 1;
    }

    @Override
    public int sizeOf(byte[] bArr) {
        return bArr.length;
    }

    @Override
    public byte[] newArray(int i) {
        return new byte[i];
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }
}
